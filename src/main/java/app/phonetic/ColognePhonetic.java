/*
 * Converts a string to its Cologne phonetic code. normalize upper-cases the text and folds
 * umlauts. phoneticCode then reads the characters front to back from a ReverseCharBuffer, picks a
 * digit for each by looking at its previous and next letters, and appends the kept digits to a
 * ForwardCharBuffer. The static letter arrays are the sets that arrayContains tests in those
 * rules. Both encode overloads and isPhoneticEqual all go through phoneticCode.
 */
package app.phonetic;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

import java.util.Locale;

/**
 * Encodes a string into a Cologne Phonetic (Kölner Phonetik) value, a phonetic code for German words.
 * <p>
 * The input is upper-cased first, and Ä, Ü, Ö and ß are replaced by A, U, O and S.
 * </p>
 */
public class ColognePhonetic implements StringEncoder {

    /**
     * Fixed-capacity char array with a fill count; subclasses decide which end of the array holds
     * the live characters.
     */
    public abstract class CharBuffer {
        public final char[] buffer;

        public int size = 0;

        public CharBuffer(final char[] data) {
            buffer = data;
            size = data.length;
        }

        public CharBuffer(final int limit) {
            buffer = new char[limit];
            size = 0;
        }

        public int getSize() {
            return size;
        }

        public abstract char[] slice(int start, int end);

        @Override
        public String toString() {
            return new String(slice(0, size));
        }
    }

    /**
     * Output buffer that fills from index 0; append does no bounds check, so the capacity must
     * cover every code written.
     */
    public class ForwardCharBuffer extends CharBuffer {
        public ForwardCharBuffer(final int limit) {
            super(limit);
        }

        @Override
        public char[] slice(final int start, final int end) {
            final char[] copy = new char[end];
            System.arraycopy(buffer, start, copy, 0, end);
            return copy;
        }

        public void append(final char c) {
            buffer[size] = c;
            size++;
        }
    }

    /**
     * Input buffer whose live characters sit at the end of the array, so popping from the head
     * walks the text from front to back.
     */
    public class ReverseCharBuffer extends CharBuffer {
        public ReverseCharBuffer(final char[] data) {
            super(data);
        }

        @Override
        public char[] slice(final int start, final int end) {
            final char[] copy = new char[end];
            // The live region starts at buffer.length - size, so slice offsets are relative to the
            // current head.
            System.arraycopy(buffer, buffer.length - size + start, copy, 0, end);
            return copy;
        }

        public void push(final char c) {
            // Size is increased before writing, so the character lands in the slot just in front
            // of the head; after a pop this is the slot that was freed, so it never runs past the
            // array.
            size++;
            buffer[headIndex()] = c;
        }

        public char peek() {
            return buffer[headIndex()];
        }

        public int headIndex() {
            // Example for "AB": size 2 gives head 0 ('A'); after one pop, size 1 gives head 1
            // ('B').
            return buffer.length - size;
        }

        public char pop() {
            final char r = peek();
            size--;
            return r;
        }
    }

    public static final char[] AEIJOUY = new char[]{'A', 'E', 'I', 'J', 'O', 'U', 'Y'};

    /**
     * Returns {@code true} if {@code key} is one of {@code chars}.
     */
    public static boolean arrayContains(final char[] chars, final char key) {
        for (final char element : chars) {
            if (element == key) {
                return true;
            }
        }
        return false;
    }

    public static final char[] CKQ = new char[]
            {
                    'C', 'K', 'Q'
            };

    public static final char[] AHKLOQRUX = new char[]{'A', 'H', 'K', 'L', 'O', 'Q', 'R', 'U', 'X'};

    public static final char[] SCZ = new char[]{'S', 'C', 'Z'};

    public static final char[] WFPV = new char[]{'W', 'F', 'P', 'V'};

    public static final char[] GKQ = new char[]{'G', 'K', 'Q'};

    public static final char[] SZ = new char[]{'S', 'Z'};

    public static final char[] AHOUKQX = new char[]{'A', 'H', 'O', 'U', 'K', 'Q', 'X'};

    public static final char[] TDX = new char[]{'T', 'D', 'X'};

    @Override
    public String encode(final String input) {
        return phoneticCode(input);
    }

    @Override
    public Object encode(final Object object) throws EncoderException {
        if (!(object instanceof String)) {
            throw new EncoderException("This method's parameter was expected to be of the type " + String.class.getName()
                    + ". But actually it was of the type " + object.getClass().getName() + ".");
        }

        return encode((String) object);
    }

    /**
     * Table of Umlaut handling
     */
    public static final char[][] UMLAUTS = new char[][]{{'Ä', 'A'}, {'Ü', 'U'}, {'Ö', 'O'}, {'ß', 'S'}};

    /**
     * Normalize German writing.
     *
     * @param input the source string
     * @return the normalized string
     */
    public final String normalize(final String input) {
        // Upper-casing first means only characters above 'Z' need checking against the umlaut
        // table; anything not in the table stays as it is and is later handled as a non-letter.
        final char[] buffer = input.toUpperCase(Locale.GERMAN).toCharArray();
        for (int index = 0; index < buffer.length; index++) {
            final char c = buffer[index];
            if (c > 'Z') {
                for (final char[] umlauts : UMLAUTS) {
                    if (buffer[index] == umlauts[0]) {
                        buffer[index] = umlauts[1];
                        break;
                    }
                }
            }
        }
        return new String(buffer);
    }

    public String phoneticCode(final String input) {
        if (input == null) {
            // null input equals null output
            return null;
        }
        final String word = normalize(input);
        // Each input character appends at most one code, and each X pushes at most one extra S, so
        // twice the length is enough room.
        final ForwardCharBuffer result = new ForwardCharBuffer(word.length() * 2);
        final ReverseCharBuffer inputBuffer = new ReverseCharBuffer(word.toCharArray());
        int remaining = inputBuffer.getSize();
        // '/' marks that nothing has been coded yet; several rules test for it to detect the start
        // of the word.
        char lastCode = '/';
        char previousOriginal = '-'; // Impossible value as proxy for nothing
        while (remaining > 0) {
            final char original = inputBuffer.pop();

            // Re-read after the pop, and raised again when an X pushes back an S, so the loop also
            // processes the pushed character.
            remaining = inputBuffer.getSize();
            char nextOriginal;
            if (remaining > 0) {
                nextOriginal = inputBuffer.peek();
            } else {
                nextOriginal = '-';
            }
            char code;
            if (arrayContains(AEIJOUY, original)) {
                code = '0';
            } else if (original == 'H' || original < 'A' || original > 'Z') {
                // H or non-letter
                if (lastCode == '/') {
                    // skip these without an encoding before them, otherwise add a '-'
                    continue;
                }
                // '-' is never appended, but storing it as lastCode breaks repeat suppression:
                // "BHB" gives "11", not "1".
                code = '-';
            } else if ((original == 'B') || (original == 'P' && nextOriginal != 'H')) {
                code = '1';
            } else if ((original == 'D' || original == 'T') && !arrayContains(SCZ, nextOriginal)) {
                code = '2';
            } else if (arrayContains(WFPV, original)) {
                code = '3';
            } else if (arrayContains(GKQ, original)) {
                code = '4';
            } else if (original == 'X' && !arrayContains(CKQ, previousOriginal)) {
                // X becomes 4 and an S is pushed back to be coded next, e.g. "AX" gives "0", then
                // "04", then "048".
                code = '4';
                inputBuffer.push('S');
                remaining++;
            } else if (arrayContains(SZ, original)) {
                code = '8';
            } else if (original == 'C') {
                // At the start, C is 4 before A, H, K, L, O, Q, R, U or X; elsewhere it is 4 only
                // when not after S or Z and before A, H, O, U, K, Q or X. In every other case it
                // is 8.
                code = (lastCode == '/') ? // Can only occur at start
                        (arrayContains(AHKLOQRUX, nextOriginal) ? '4' : '8') :
                        ((!arrayContains(SZ, previousOriginal) && arrayContains(AHOUKQX, nextOriginal)) ? '4' : '8');
            } else if (arrayContains(TDX, original)) {
                code = '8';
            } else if (original == 'R') {
                code = '7';
            } else if (original == 'L') {
                code = '5';
            } else if (original == 'M' || original == 'N') {
                code = '6';
            } else {
                code = original;
            }

            // A code is kept only when it differs from the last one, and vowels (0) are kept only
            // at the start. For "Müller", M U L L E R gives 6 0 5 5 0 7, which becomes "657".
            if (code != '-' && (lastCode != code && (code != '0' || lastCode == '/') || code < '0' || code > '8')) {
                result.append(code);
            }

            // Updated even when the code was dropped, so a repeated digit after a vowel is kept:
            // "0" separates runs.
            lastCode = code;
            previousOriginal = original;
        }
        return result.toString();
    }

    public boolean isPhoneticEqual(final String first, final String second) {
        // A null first argument yields null and calling equals on it throws NullPointerException;
        // a null second argument simply compares unequal.
        return phoneticCode(first).equals(phoneticCode(second));
    }
}
