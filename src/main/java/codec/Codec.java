package codec;

import org.json.JSONException;

/** Opens the envelope of a decrypted QR code (the attendance code of the home screen). */
public final class Codec {

    private Codec() {
    }

    /**
     * Throws JSONException when the text is not a JSON object or has no "payload".
     */
    public static Envelope decode(String text) throws JSONException {
        return Envelope.parse(text);
    }
}
