package app.icons;

/**
 * The base interface of an icon
 */
public interface IconGlyph {

    /**
     * returns the character associated with the icon
     * @return char
     */
    char getCharacter();

    /**
     * returns the name of the icon
     * @return String
     */
    String getName();

    /**
     * returns the formatted name of the icon
     * @return String
     */
    String getFormattedName();

    /**
     * returns the icon pack this icon belongs to
     * @return IconPack
     * @see IconPack
     */
    IconPack getTypeface();
}
