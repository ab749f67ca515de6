/*
 * Holds the answer to a request for a login code. Gson fills it from the named JSON keys, and it
 * offers getters only.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the request for a login code (ApiClient.sendTwoFactorOtp and the other code calls). */
public class LoginResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("languageId")
    @Expose
    private String languageId;
    /**
     * The JSON key firstname lands in learnerName, so the getter's name differs from the key seen
     * in the server's answer.
     */
    @SerializedName("firstname")
    @Expose
    private String learnerName;
    @SerializedName("loginOTPTokenKey")
    @Expose
    private String loginOtpTokenKey;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    public String getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getLearnerName() {
        return learnerName;
    }

    public String getLoginOtpTokenKey() {
        return loginOtpTokenKey;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
