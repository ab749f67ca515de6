/*
 * A fixed-capacity char buffer that appends until full and drops the excess. clear only resets
 * length, so the same array is reused.
 */
package text;

public class CharBuffer {
    public int length;
    public char[] chars;

    public CharBuffer(int capacity) {
        chars = new char[capacity];
    }

    public void append(char c) {
        // This path keeps at most capacity minus one chars, and a char that does not fit is
        // dropped.
        if (length < chars.length - 1) {
            chars[length++] = c;
        }
    }

    public void appendString(String str) {
        char[] strChars = str.toCharArray();
        int remaining = chars.length - length;
        // Copies only what fits: with capacity 8, length 5 and a 6-char string, 3 chars are added.
        int copyLength = Math.min(strChars.length, remaining);
        System.arraycopy(strChars, 0, chars, length, copyLength);
        length += copyLength;
    }

    public void clear() {
        length = 0;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return new String(chars, 0, length);
    }
}
