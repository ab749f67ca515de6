package codec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The envelope of an encrypted QR code, once decrypted: a JSON object whose "payload" holds the
 * code's own JSON text.
 */
public final class Envelope {

    private final String payload;

    private Envelope(String payload) {
        this.payload = payload;
    }

    public static Envelope parse(String text) throws JSONException {
        // getString throws when "payload" is missing or JSON null. A non-string value is coerced
        // to its text.
        return new Envelope(new JSONObject(text).getString("payload"));
    }

    public String getPayload() {
        return payload;
    }

    /** The payload, under the name Codec's callers use. */
    public String text() {
        return payload;
    }
}
