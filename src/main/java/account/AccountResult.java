/*
 * Carries one parsed account answer. Gson fills the four text fields by the JSON keys in
 * @SerializedName, which is how the key "loginOTPTokenKey" lands in loginOtpTokenKey; a key
 * missing from the JSON leaves its field null, and there are no setters to change a value later.
 */
package account;

import com.google.gson.annotations.SerializedName;

/** Answer of the account calls (ApiClient.fetchAccount, verifyAccount). */
public class AccountResult {
    @SerializedName("status")
    private String status;
    @SerializedName("email")
    private String email;
    @SerializedName("loginOTPTokenKey")
    private String loginOtpTokenKey;
    @SerializedName("errorCode")
    private String errorCode;

    public String getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }

    public String getLoginOtpTokenKey() {
        return loginOtpTokenKey;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
