package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Guards the values the app stores and the bodies it exchanges with the server.
 * {@code encrypt}/{@code decrypt}: AES-128/CBC/PKCS5 with the IV put in front of the cipher text,
 * all in Base64; the scheme's IV is fixed, so one value always encrypts to the same text.
 * {@code encode}/{@code decode}: Base64 of the UTF-8 text. Empty text stays empty either way.
 */
public final class CryptoUtils {

    /**
     * KEY and IV must each stay exactly 16 bytes in UTF-8. 16 bytes makes the key AES-128, and 16
     * bytes is the IV length that CBC takes.
     */
    private static final byte[] KEY = "qN4x#Lrn!Prt@20k".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final byte[] IV = "Lrn!20k@qN4x#Prt".getBytes(StandardCharsets.UTF_8);

    private CryptoUtils() {
    }

    public static String encrypt(String plainText) {
        // Null and empty both give "", and decrypting "" gives "" back, never null.
        if (plainText == null || plainText.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            // copyOf fills the tail with zeros, which the cipher text then overwrites. For
            // example, "abc" pads to one 16-byte block, so out is 32 bytes and the Base64 is 44
            // characters.
            byte[] out = Arrays.copyOf(IV, IV_LENGTH + cipherText.length);
            System.arraycopy(cipherText, 0, out, IV_LENGTH, cipherText.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Any cipher failure reaches callers as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** @throws IllegalArgumentException when the text was not made by {@link #encrypt}. */
    public static String decrypt(String cipherText) {
        if (cipherText == null || cipherText.isEmpty()) {
            return "";
        }
        try {
            // Trimmed, so surrounding spaces or newlines are accepted. Text that is not Base64
            // makes the decoder throw IllegalArgumentException.
            byte[] in = Base64.getDecoder().decode(cipherText.trim());
            // At least one byte must follow the 16-byte IV. A length of 16 or less cannot hold
            // cipher text.
            if (in.length <= IV_LENGTH) {
                throw new IllegalArgumentException("not an encrypted value");
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV is taken from the text itself, not the constant.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            // Bad padding or a cipher-text length that is not whole blocks ends here, as
            // IllegalArgumentException.
            throw new IllegalArgumentException("not an encrypted value", e);
        }
    }

    public static String encode(String plainText) {
        if (plainText == null || plainText.isEmpty()) {
            return "";
        }
        return Base64.getEncoder().encodeToString(plainText.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        // Plain Base64 with no key. Malformed input makes the decoder throw
        // IllegalArgumentException.
        return new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }
}
