/*
 * Carries the login answer, with Gson mapping the JSON keys named in @SerializedName onto the
 * private fields. Most fields have both a getter and a setter. @Expose matters only to a Gson
 * built to skip unexposed fields; the one ApiClientFactory builds is not, so there the names alone
 * decide the mapping. Every field is a String, flags and ids included, so callers compare text
 * rather than booleans or numbers.
 */
package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of the username/password login (ApiClient.login); every value arrives as text. */
public class AuthResult2 {
    /**
     * status holds whatever text the server sends; nothing here checks it against a fixed set of
     * values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("learnerid")
    @Expose
    private String learnerId;
    /**
     * firstName and lastName have setters but no getters, so they can be written but not read back
     * through this class.
     */
    @SerializedName("firstname")
    @Expose
    private String firstName;
    @SerializedName("lastname")
    @Expose
    private String lastName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("photopath")
    @Expose
    private String photoPath;
    @SerializedName("clientid")
    @Expose
    private String clientId;
    @SerializedName("languageId")
    @Expose
    private String languageId;
    @SerializedName("accountType")
    @Expose
    private String accountType;
    @SerializedName("lrnStatus")
    @Expose
    private String lrnStatus;
    @SerializedName("defaultLandingView")
    @Expose
    private String defaultLandingView;
    @SerializedName("defaultLandingPage")
    @Expose
    private String defaultLandingPage;
    /**
     * A key absent from the JSON leaves its field null, so a successful answer can carry a null
     * errorCode.
     */
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * twoFactorEnabled arrives as text like the rest. It is null when the key is missing, which
     * callers need to handle before comparing it.
     */
    @SerializedName("twoFactorEnabled")
    @Expose
    private String twoFactorEnabled;
    @SerializedName("smsModule")
    @Expose
    private String smsModule;

    public String getStatus() {
        return status;
    }

    /**
     * Each setter overwrites the parsed value in this object; nothing else is updated.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getLearnerId() {
        return learnerId;
    }

    public void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getLrnStatus() {
        return lrnStatus;
    }

    public void setLrnStatus(String lrnStatus) {
        this.lrnStatus = lrnStatus;
    }

    public String getDefaultLandingView() {
        return defaultLandingView;
    }

    public void setDefaultLandingView(String defaultLandingView) {
        this.defaultLandingView = defaultLandingView;
    }

    public String getDefaultLandingPage() {
        return defaultLandingPage;
    }

    public void setDefaultLandingPage(String defaultLandingPage) {
        this.defaultLandingPage = defaultLandingPage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getTwoFactorEnabled() {
        return twoFactorEnabled;
    }

    public void setTwoFactorEnabled(String twoFactorEnabled) {
        this.twoFactorEnabled = twoFactorEnabled;
    }

    public String getSmsModule() {
        return smsModule;
    }

    public void setSmsModule(String smsModule) {
        this.smsModule = smsModule;
    }
}
