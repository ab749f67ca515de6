/*
 * Holds the answer of the one-time-code check as Gson fills it from the JSON keys named in the
 * annotations. There are no setters, so the private fields are set only by reflection. Every value
 * is text, the ids included, and a key missing from the JSON leaves its field null.
 */
package login;

import com.google.gson.annotations.SerializedName;

/** Answer of the one-time-code check (ApiClient.verifyOtp, fetchDecoded); a code that signs in also carries the learner. */
public class OtpResult {
    @SerializedName("status")
    private String status;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("learnerid")
    private String learnerId;
    @SerializedName("clientid")
    private String clientId;
    @SerializedName("email")
    private String email;
    @SerializedName("languageId")
    private String languageId;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLearnerId() {
        return learnerId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguageId() {
        return languageId;
    }
}
