package app.phonetic;

import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.StringEncoder;

/**
 * Base class for string encoders that encodes Objects by delegating to {@link #encode(String)}.
 */
public abstract class AbstractStringEncoder implements StringEncoder{
    /**
     * Tests whether the encodings of two strings are equal.
     */
    public boolean isEncodedEqual(final String str1, final String str2) throws EncoderException {
        // Both strings go through encode(String). A null encoding of str1 makes equals throw
        // NullPointerException.
        return encode(str1).equals(encode(str2));
    }

    /**
     * Encodes an Object using a String encoding method.
     *
     * @param pObject Object to encode
     *
     * @return An object (or type String) encoded with the implemented StringEncoder encoder
     * @throws EncoderException if the parameter is not a String
     */
    @Override
    public Object encode(final Object pObject) throws EncoderException {
        // A null pObject also fails this check and throws EncoderException.
        if (!(pObject instanceof String)) {
            throw new EncoderException("Parameter supplied to Caverphone encode is not of type java.lang.String");
        }
        return encode((String) pObject);
    }
}
