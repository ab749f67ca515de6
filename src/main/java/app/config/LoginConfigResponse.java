/*
 * Holds the login configuration reply as Gson fills it, mapping each JSON key named in
 * @SerializedName onto a String field, with plain getters and setters for the same fields. Every
 * value, flags included, is kept as a string; nothing here parses or checks it.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginConfigResponse {
    /**
     * JSON keys are matched exactly as written in the annotation, so the lowercase key clientkey
     * fills clientKey; a key absent from the reply leaves the field null.
     */
    @SerializedName("clientkey")
    @Expose
    public String clientKey;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("captcha")
    @Expose
    public String captcha;
    /**
     * Kept as the raw string from the reply rather than a boolean, so callers compare the text
     * themselves.
     */
    @SerializedName("ssoenabled")
    @Expose
    public String ssoEnabled;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("otpWorkflow")
    @Expose
    public String otpWorkflow;
    @SerializedName("lmsVersion")
    @Expose
    public String lmsVersion;
    @SerializedName("branding")
    @Expose
    public String branding;
    @SerializedName("languageId")
    @Expose
    public String languageId;
    @SerializedName("login")
    @Expose
    public String login;
    @SerializedName("clientid")
    @Expose
    public String clientId;
    @SerializedName("ssourl")
    @Expose
    public String ssoUrl;

    /**
     * Getters and setters only read and write the public fields, so direct field access and these
     * methods see the same values.
     */
    public String getCaptcha() {
        return captcha;
    }
    public String getClientId() {
        return clientId;
    }
    public String getClientKey() {
        return clientKey;
    }
    public String getLogin() {
        return login;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public String getLanguageId() {
        return languageId;
    }
    public String getBranding() {
        return branding;
    }
    public String getLmsVersion() {
        return lmsVersion;
    }
    public String getOtpWorkflow() {
        return otpWorkflow;
    }
    public String getSsoEnabled() {
        return ssoEnabled;
    }
    public String getSsoUrl() {
        return ssoUrl;
    }
    public String getStatus() {
        return status;
    }

    public void setCaptcha(String mCaptcha) {
        captcha = mCaptcha;
    }
    public void setClientId(String mClientid) {
        clientId = mClientid;
    }
    public void setClientKey(String mClientkey) {
        clientKey = mClientkey;
    }
    /**
     * Stores the argument in login, the field mapped from the login key.
     */
    public void setLogin(String mEmail) {
        login = mEmail;
    }
    public void setErrorCode(String mErrorCode) {
        errorCode = mErrorCode;
    }
    public void setLanguageId(String mLanguageId) {
        languageId = mLanguageId;
    }
    public void setBranding(String mLmsBranding) {
        branding = mLmsBranding;
    }
    public void setLmsVersion(String mLmsVersion) {
        lmsVersion = mLmsVersion;
    }
    public void setOtpWorkflow(String mOtpWorkflow) {
        otpWorkflow = mOtpWorkflow;
    }
    public void setSsoEnabled(String mSsoenabled) {
        ssoEnabled = mSsoenabled;
    }
    public void setSsoUrl(String mSsourl) {
        ssoUrl = mSsourl;
    }
    public void setStatus(String mStatus) {
        status = mStatus;
    }
}
