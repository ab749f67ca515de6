/*
 * Holds the site configuration reply as Gson fills it, mapping the JSON keys in @SerializedName
 * onto String fields and exposing each through a getter and setter. Most keys are the same as in
 * the login configuration reply; portalURL is found only here.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteConfigResponse {
    /**
     * A key missing from the reply leaves its field null; none of the fields has a default.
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
    @SerializedName("ssoenabled")
    @Expose
    public String ssoEnabled;
    @SerializedName("errorCode")
    @Expose
    public String errorCode;
    @SerializedName("otpWorkflow")
    @Expose
    public String otpWorkflow;
    /**
     * The JSON key is spelled portalURL with uppercase URL, while the field is portalUrl; only the
     * annotation ties them together.
     */
    @SerializedName("portalURL")
    @Expose
    public String portalUrl;
    /**
     * Filled from the lowercase key ssourl.
     */
    @SerializedName("ssourl")
    @Expose
    public String ssoUrl;

    public String getCaptcha() {
        return captcha;
    }
    public String getClientKey() {
        return clientKey;
    }
    public String getErrorCode() {
        return errorCode;
    }
    public String getOtpWorkflow() {
        return otpWorkflow;
    }
    public String getPortalUrl() {
        return portalUrl;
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
    public void setClientKey(String mClientkey) {
        clientKey = mClientkey;
    }
    public void setErrorCode(String mErrorCode) {
        errorCode = mErrorCode;
    }
    public void setOtpWorkflow(String mOtpWorkflow) {
        otpWorkflow = mOtpWorkflow;
    }
    public void setPortalUrl(String mPortalURL) {
        portalUrl = mPortalURL;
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
