package app.icons;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Collection;
import java.util.HashMap;

/**
 *  Interface for a typeface that provides icon glyphs
 */
public interface IconPack {


    /**
     * returns the system typeface
     * @param context
     * @return Typeface
     */
    Typeface getTypeface(Context context);

    /**
     * returns the number of icons/glyphs in this typeface
     * @return int
     */
    int getGlyphCount();

    /**
     * returns the icon (IconGlyph) for the given icon name
     * @param key icon name
     * @return IconGlyph
     * @see IconGlyph
     */
    IconGlyph getIcon(String key);

    /**
     * returns a map of name->character for this typeface
     * @return HashMap<String, Character>
     */
    HashMap<String, Character> getCharacterMap();

    /**
     * returns a collection of all icon names
     * @return Collection<String>
     */
    Collection<String> getNames();

    /**
     * Returns the license for this font
     * @return String
     */
    String getLicense();

    /**
     * Returns the name for this font
     * @return String
     */
    String getFontName();

    /**
     * Returns the url for this font
     * @return String
     */
    String getUrl();

    /**
     * Returns the font file name for this font
     * @return String
     */
    String getFileName();

    /**
     * Returns a description for this font
     * @return String
     */
    String getDescription();

    /**
     * Returns the author of this font
     * @return String
     */
    String getAuthor();

    /**
     * Returns the version for this font
     * @return String
     */
    String getVersion();

    /**
     * Returns the font family name for this font
     * @return String
     */
    String getFamily();
}
