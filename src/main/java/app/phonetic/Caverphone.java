package app.phonetic;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;
import org.apache.commons.codec.language.Caverphone2;

/**
 * Encodes a string into a Caverphone value by delegating to {@link Caverphone2}.
 */
@Deprecated
public class Caverphone implements StringEncoder {

    /**
     * All encoding is delegated to this engine, with one instance per encoder.
     */
    public final Caverphone2 engine = new Caverphone2();

    /**
     * Encodes a String using the Caverphone algorithm.
     *
     * @param source String object to encode
     * @return The caverphone code corresponding to the String supplied
     */
    @Override
    public String encode(final String source) {
        return caverphone(source);

    }

    /**
     * Encodes a String using the Caverphone algorithm.
     *
     * @param text String object to encode
     * @return The caverphone code corresponding to the String supplied
     */
    public String caverphone(final String text) {
        // Every public entry point ends here, so behaviour on null or empty text is whatever
        // Caverphone2.encode does.
        return engine.encode(text);
    }

    /**
     * Encodes an Object using the Caverphone algorithm. This method is provided in order to satisfy the requirements of
     * the Encoder interface, and will throw an EncoderException if the supplied object is not of type java.lang.String.
     *
     * @param source Object to encode
     * @return An object (or type java.lang.String) containing the caverphone code which corresponds to the String supplied.
     * @throws EncoderException if the parameter supplied is not of type java.lang.String
     */
    @Override
    public Object encode(final Object source) throws EncoderException {
        // A null source fails instanceof and throws EncoderException rather than
        // NullPointerException.
        if (!(source instanceof String)) {
            throw new EncoderException("Parameter supplied to Caverphone encode is not of type java.lang.String");
        }
        return caverphone((String) source);

    }

    /**
     * Tests is the encoded versions of two Strings are the same.
     *
     * @param str1 First of two Strings to compare
     * @param str2 Second of two Strings to compare
     * @return {@code true} if the encodings of these strings are identical, {@code false} otherwise.
     */
    public boolean isEncodedEqual(final String str1, final String str2) {
        // Unlike encode(Object), this declares no EncoderException. If the engine returns null for
        // str1, equals throws NullPointerException.
        return caverphone(str1).equals(caverphone(str2));
    }
}
