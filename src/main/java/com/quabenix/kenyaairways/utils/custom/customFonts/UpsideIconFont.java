/*
 * Describes an icon font pack for an icon library. The nested enum maps each icon name to one
 * character in the font, and the outer class exposes the names, the name-to-character map, a glyph
 * count and the Typeface to draw them with. Glyph lookup goes through the enum, every enum
 * constant lazily shares one pack instance, and the character map and Typeface are cached in
 * static fields after their first load.
 */
package com.quabenix.kenyaairways.utils.custom.customFonts;

import android.content.Context;
import android.graphics.Typeface;

import app.icons.IconGlyph;
import app.icons.IconPack;

import com.quabenix.kenyaairways.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;

import androidx.core.content.res.ResourcesCompat;

public class UpsideIconFont implements IconPack {

    /**
     * Cached after the first successful load in getTypeface(Context), and shared by all instances
     * because it is static.
     */
    public static Typeface iconTypeface;
    /**
     * Filled once by getCharacterMap() and shared by every instance because it is static.
     */
    public static HashMap<String, Character> iconCodes;

    @Override
    public String getAuthor() {
        return "";
    }

    @Override
    public IconGlyph getIcon(String key) {
        // Enum valueOf needs the exact constant name, including the leading underscore, e.g.
        // "_back". An unknown key throws IllegalArgumentException and a null key throws
        // NullPointerException.
        return UpsideIcon.valueOf(key);
    }

    @Override
    public String getLicense() {
        return "";
    }

    @Override
    public String getFamily() {
        return "001";
    }

    @Override
    public String getFileName() {
        return "";
    }

    @Override
    public int getGlyphCount() {
        // Counts the entries in iconCodes, which only getCharacterMap() fills in. Calling this before getCharacterMap() throws
        // NullPointerException.
        return iconCodes.size();
    }

    @Override
    public String getFontName() {
        return "QuabeNixIconfont";
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getUrl() {
        return "";
    }

    @Override
    public String getVersion() {

        return "001";

    }

    /**
     * Each of the 54 constants maps to one character: a to z first, then A to Z, then 0 and 1.
     */
    public enum UpsideIcon implements IconGlyph {
        _back('a'),
        _calendar('b'),
        _catalog('c'),
        _categories('d'),
        _checkbox('e'),
        _checkbox_selected('f'),
        _course('g'),
        _cross('h'),
        _logout('i'),
        _location('j'),
        _instagram('k'),
        _faqs('l'),
        _facebook('m'),
        _email('n'),
        _downloaded('o'),
        _download('p'),
        _down('q'),
        _delete('r'),
        _dashboard('s'),
        _menu('t'),
        _my_courses('u'),
        _my_teachers('v'),
        _next('w'),
        _next_rounded('x'),
        _plus('y'),
        _plus_circle('z'),
        _search('A'),
        _settings('B'),
        _share('C'),
        _star_full('D'),
        _star_half('E'),
        _sync('F'),
        _sync_2('G'),
        _teacher_announcements('H'),
        _teacher_queries('I'),
        _twitter('J'),
        _up('K'),
        _video('L'),
        _virtual_classroom('M'),
        _announcements('N'),
        _menu_dots('O'),
        _linkedin('P'),
        _language('Q'),
        _all_teachers('R'),
        _ask_a_question('S'),
        _certificate('T'),
        _expertise('U'),
        _copy('V'),
        _profile('W'),
        _profile_2('X'),
        _lock('Y'),
        _erase_offline_data('Z'),
        _eye('0'),
        _eye_slash('1');



        char character;
        /**
         * Static, so all constants share the single pack created on the first getTypeface() call.
         */
        private static IconPack typeface;

        UpsideIcon(char character) {
            this.character = character;

        }

        @Override
        public char getCharacter() {
            return this.character;
        }

        @Override
        public String getFormattedName() {
            // For _back this yields "{_back}".
            return "{" + name() + "}";
        }

        @Override
        public String getName() {
            return name();
        }

        @Override
        public IconPack getTypeface() {
            if (typeface == null) {
                typeface = new UpsideIconFont();
            }
            return typeface;
        }
    }

    @Override
    public Collection<String> getNames() {
        Collection<String> names = new LinkedList<>();
        // Enum declaration order is kept, so the list starts with "_back", "_calendar" and ends
        // with "_eye_slash".
        for (UpsideIcon value : UpsideIcon.values()) {
            names.add(value.name());
        }
        return names;
    }

    @Override
    public HashMap<String, Character> getCharacterMap() {
        // Built only on the first call, after which the cached map is returned, so getGlyphCount()
        // reports 54 once this has run.
        if (iconCodes == null) {
            HashMap<String, Character> charMap = new HashMap<String, Character>();
            for (UpsideIcon upsideIcon : UpsideIcon.values()) {
                charMap.put(upsideIcon.name(), upsideIcon.character);
            }
            iconCodes = charMap;
        }
        return iconCodes;
    }

    @Override
    public Typeface getTypeface(Context context) {
        if (iconTypeface == null) {
            try {
                iconTypeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
            } catch (Exception e) {
                // Any failure returns null without caching, so the next call tries the load again.
                return null;
            }
        }
        return iconTypeface;
    }
}
