/*
 * Scans a QR code with the camera to set up sign-in. Once camera permission is held, startScanner
 * attaches a frame handler whose onScanned callback reads the code in one of two ways: as plain
 * JSON, or as encrypted text wrapped in an Envelope. Both paths check the code's clientKey and
 * contextPath, store the connection details in AppConfig preferences, show the loading dialog and
 * ask ApiClient for the login configuration. The reply decides the next screen: home when a
 * learner id was scanned, otherwise the username-and-password screen. Lifecycle methods start,
 * stop and release the shared cameraSource, and a permission result recreates the activity so that
 * onCreate checks permissions again.
 */
package com.quabenix.kenyaairways.login.loginwithqrcode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.media.LoadingDialog;

import app.config.LoginConfigResponse;

import com.quabenix.kenyaairways.ActivityHome;
import com.quabenix.kenyaairways.R;
import com.quabenix.kenyaairways.login.launchscreen.LaunchScreenActivity;
import com.quabenix.kenyaairways.login.usernamepasswordactivity.UsernamePasswordActivity;
import com.quabenix.kenyaairways.scannerui.CameraSourcePreview;
import com.quabenix.kenyaairways.scannerui.GraphicOverlay;
import com.quabenix.kenyaairways.scannerui.ScanResultHandler;

import app.util.AppConfig;
import app.util.AppUtils;

import net.garrobex.ApiClient;

import crypto.CryptoUtils;

import codec.Envelope;

import callback.ApiCallback;

import camera.CameraSource;
import camera.ScanListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the permission-result callback so that the answer to requestMissingPermissions comes
 * back to onRequestPermissionsResult.
 */
public class QRCodeScannerActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Mode strings are compared in startScanner's switch. Only BARCODE_DETECTION has a case there,
     * so any other mode creates the camera source without attaching a frame processor.
     */
    public static final String BARCODE_DETECTION = "Barcode Detection";
    public static final String FACE_CONTOUR = "Face Contour";
    public static final String PERMISSION = "permission";
    /**
     * Passed with each permission request. onRequestPermissionsResult does not compare it, so
     * every permission result restarts the scanner the same way.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 1;

    /**
     * Created lazily by startScanner and shared by the lifecycle methods. It is null before the
     * first startScanner call and again after a failed preview start, which is why onDestroy and
     * startCameraPreview test it first.
     */
    public CameraSource cameraSource = null;
    public CameraSourcePreview cameraPreview;
    public GraphicOverlay graphicOverlay;
    /**
     * Starts as FACE_CONTOUR and becomes BARCODE_DETECTION only in onCreate, when permissions are
     * already held. A scanner started with the initial value therefore scans nothing until a
     * recreated activity runs onCreate again.
     */
    public String scanMode = FACE_CONTOUR;

    /**
     * Holds the learner id from a scanned code that carried one. An empty value sends a successful
     * status check to the username-and-password screen rather than to home.
     */
    public String learnerId = "";
    /**
     * Shown before each status request and hidden in that request's callbacks.
     */
    public LoadingDialog     loadingDialog;

    /**
     * Called when the activity is first created.
     * Sets up the UI components, initializes the camera preview,
     * and checks for required permissions to scan QR codes.
     *
     * @param savedInstanceState The saved instance state of the activity.
     */

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scanner);
        // Initialised here, before any scan callback writes preferences through AppConfig.prefs().
        AppConfig.initializeInstance(this);
        loadingDialog = new LoadingDialog(this, R.color.ulms_theam_blue_colour);

        cameraPreview = findViewById(R.id.cam_Qr_Code_Preview);
        graphicOverlay = findViewById(R.id.cam_Qr_Code_Overlay);

        // With permissions already held, the scanner starts at once in barcode mode. Otherwise the
        // request is sent, and onRequestPermissionsResult later recreates the activity so this
        // check runs again on the new instance.
        if(hasRequiredPermissions()){
            scanMode = BARCODE_DETECTION;
            startScanner(scanMode);
        }else {
            requestMissingPermissions();
        }

        // The on-screen back link takes the same path as the system back button and ends at the
        // launch screen.
        findViewById(R.id.txt_go_to_back_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Handles the destruction of the activity.
     * Releases resources used by the camera and scanner.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // cameraSource is null if the scanner never started or its preview failed to start.
        if (null != cameraSource){
            cameraSource.release();
        }
    }

    /**
     * Handles the pausing of the activity.
     * Stops the camera preview to conserve resources when the activity is not in use.
     */
    @Override
    public void onPause(){
        super.onPause();
        // Only the preview stops here. The camera source is kept, and startCameraPreview restarts
        // the preview from onResume.
        cameraPreview.stop();
    }

    /**
     * Callback for the result from requesting permissions.
     * Restarts the scanner and recreates the activity.
     *
     * @param requestCode The request code passed in {@link ActivityCompat#requestPermissions}.
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the requested permissions.
     */
    @Override
    public void  onRequestPermissionsResult(int requestCode, String[] permissions,
                                            int[] grantResults){
        // grantResults are not read. The scanner is rebuilt with the current scanMode, then the
        // activity is recreated; the new onCreate re-checks permissions and starts barcode
        // scanning only if they are now held.
        startScanner(scanMode);
        recreate();
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * Checks if a given permission is granted.
     *
     * @param context The context to check permission in.
     * @param permission The permission to check.
     * @return `true` if the permission is granted, otherwise `false`.
     */
    public static boolean hasPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Handles the resumption of the activity.
     * Restarts the camera preview if necessary.
     */
    @Override
    public void onResume(){
        super.onResume();
        // Restarts the preview after onPause, or after a scan stopped it, as long as cameraSource
        // still exists.
        startCameraPreview();
    }

    /**
     * Starts the camera preview if the camera source is available.
     * If the camera encounters an error, it releases the resources.
     */
    public final void  startCameraPreview(){
        if (null != cameraSource){
            try {
                // On IOException the source is released and set to null. Later onResume calls then
                // do nothing until startScanner builds a new source.
                cameraPreview.start(cameraSource,graphicOverlay);
            } catch (IOException ioException){
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Checks if the camera permission is granted.
     * If it is missing, it requests the missing permissions.
     *
     * @return `true` if the camera permission is granted, otherwise `false`.
     */
    public final boolean hasRequiredPermissions(){
        // Each pass tests the camera permission. The first miss requests every missing permission
        // and returns false. If getRequiredPermissions returns an empty array, the loop never runs
        // and the result is true.
        for (String permission : getRequiredPermissions()){
            if(!hasPermission(this,Manifest.permission.CAMERA)){
                requestMissingPermissions();
                return false;
            }
        }
        return true;
    }

    /**
     * Handles the back button press.
     * Navigates to the LaunchScreenActivity and finishes the current activity.
     */
    @Override
    public void onBackPressed(){
        // After the default back handling, the launch screen is opened explicitly and this
        // activity finished, so back always leads to the launch screen.
        super.onBackPressed();
        startActivity(new Intent(this, LaunchScreenActivity.class));
        finish();
    }

    /**
     * Starts the scanner based on the provided mode.
     * Only the barcode detection mode sets up a frame processor.
     *
     * @param mode The scanning mode (e.g., BARCODE_DETECTION or FACE_CONTOUR).
     */
    public final void startScanner(String mode){
        // The source is reused across calls, so a repeat call sets the frame processor again on
        // the same camera source instead of creating another one.
        if(cameraSource == null){
            cameraSource = new CameraSource(this,graphicOverlay);
        }

        try {
            switch (mode){
                case BARCODE_DETECTION:
                    // The handler hands each decoded value to onScanned, and all scan handling
                    // below runs inside that callback.
                    cameraSource.setFrameProcessor(new ScanResultHandler(new ScanListener() {
                        @Override
                        public void onScanned(String qrCodeValue) {
                            // Camera and preview are both stopped before the value is handled, and
                            // this callback never restarts them. After a rejected or failed code,
                            // scanning resumes only when startCameraPreview runs again, as it does
                            // in onResume.
                            getCameraSource().stop();
                            getCameraPreview().stop();

                            // Check Internet is available or not
                            if (new AppUtils().isNetworkAvailable(QRCodeScannerActivity.this)) {
                                // Text that parses as a JSON object or array takes the plain path,
                                // and anything else is treated as encrypted; the encrypted
                                // preference records which path the last scan took. A JSON array
                                // passes this test but then fails the JSONObject parse below,
                                // where it is only logged.
                                if (isValidJson(qrCodeValue)) {
                                    AppConfig.prefs().putBoolean("encrypted", false);
                                    try {
                                        String scannedLearnerId = "";
                                        JSONObject object = new JSONObject(String.valueOf(qrCodeValue));
                                        if (object.has("clientKey") && isOrganisationUrl(object.getString("contextPath"))) {
                                            // The client key and learner id are stored through
                                            // CryptoUtils.encrypt, while the base URL and session
                                            // id are stored as read.
                                            AppConfig.prefs().putString("clientkey", CryptoUtils.encrypt(object.getString("clientKey")));
                                            AppConfig.prefs().putString("baseurl", object.getString("contextPath"));
                                            // learnerID is optional. When present, it fills both
                                            // the local id sent to the server and the learnerId
                                            // field that later decides the next screen.
                                            if (object.has("learnerID")) {
                                                AppConfig.prefs().putString("learnerid", CryptoUtils.encrypt(object.getString("learnerID")));
                                                scannedLearnerId = object.getString("learnerID");
                                                setLearnerId(object.getString("learnerID"));
                                            }
                                            if (object.has("sessionID")) {
                                                // When the code has no sessionID, the stored session
                                                // id is not overwritten.
                                                AppConfig.prefs().putString("sessionid", object.getString("sessionID"));
                                            }
                                            getLoadingDialog().show();
                                            // Sends the unencrypted client key and the scanned
                                            // learner id, which is empty if the code had none.
                                            // onError only hides the dialog, so a failed request
                                            // shows no message.
                                            ApiClient.getInstance().fetchLearnerStatusSafe(LoginConfigResponse.class, object.getString("clientKey"), scannedLearnerId, new ApiCallback() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    getLoadingDialog().hide();
                                                }

                                                @Override
                                                public void onSuccess(Object response, Boolean success) {
                                                    try {
                                                        // Hide progress bar
                                                        getLoadingDialog().hide();
                                                        // If success is false, the dialog is hidden and
                                                        // nothing else happens. On success every setting is
                                                        // stored before status is checked, so preferences
                                                        // change even when the status is not true.
                                                        if (success) {
                                                            LoginConfigResponse loginConfigResponse = (LoginConfigResponse) response;

                                                            AppConfig.prefs().putString("ssourl", loginConfigResponse.getSsoUrl());
                                                            AppConfig.prefs().putString("ssoenabled", loginConfigResponse.getSsoEnabled());
                                                            AppConfig.prefs().putString("otpWorkflow", loginConfigResponse.getOtpWorkflow());
                                                            AppConfig.prefs().putString("clientid", CryptoUtils.encrypt(loginConfigResponse.getClientId()));
                                                            AppConfig.prefs().putString("brandingKeys", loginConfigResponse.getBranding());
                                                            AppConfig.prefs().putString("languageId", loginConfigResponse.getLanguageId());
                                                            AppUtils appUtils = new AppUtils();
                                                            // languageId must be an integer string. A
                                                            // non-numeric or null value makes Integer.parseInt
                                                            // throw, the catch below only logs it, and no screen
                                                            // opens.
                                                            appUtils.setAppLanguage(QRCodeScannerActivity.this, QRCodeScannerActivity.this, Integer.parseInt(AppConfig.prefs().getString("languageId")));
                                                            // Status is compared case-insensitively with "true";
                                                            // any other value shows the server's error code in a
                                                            // dialog.
                                                            if (loginConfigResponse.getStatus().equalsIgnoreCase("true")) {
                                                                    // A non-empty learner id means the code signs the
                                                                    // learner in: the login is stored encrypted,
                                                                    // loggedIn is set and the home screen opens.
                                                                    // Otherwise the user goes on to enter a username and
                                                                    // password.
                                                                    if (!getLearnerId().isEmpty()){
                                                                        AppConfig.prefs().putString("email", CryptoUtils.encrypt(loginConfigResponse.getLogin()));
                                                                        AppConfig.prefs().putBoolean("loggedIn", true);
                                                                        Intent intent = new Intent(QRCodeScannerActivity.this, ActivityHome.class);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    }else {
                                                                        Intent intent = new Intent(QRCodeScannerActivity.this, UsernamePasswordActivity.class);
                                                                        startActivity(intent);
                                                                        finish();
                                                                    }
                                                            } else {
                                                                new AppUtils().showMessageDialog(QRCodeScannerActivity.this, loginConfigResponse.getErrorCode());
                                                            }
                                                        }

                                                    } catch (Exception e) {
                                                        // Any exception after the dialog is hidden,
                                                        // including a failed cast of the response, is only
                                                        // logged.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            Toast.makeText(QRCodeScannerActivity.this, "It is not a vallid json object", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Any text that is not JSON is decrypted with CryptoUtils and
                                    // parsed as an Envelope. Its payload is then read as the same
                                    // JSON layout the plain path uses. A failure at any of these
                                    // steps shows the QR code error dialog.
                                    AppConfig.prefs().putBoolean("encrypted", true);

                                    try {
                                        Envelope envelope = Envelope.parse(CryptoUtils.decrypt(qrCodeValue));
                                        String jsonData = envelope.getPayload();

                                        JSONObject object = new JSONObject(jsonData);
                                        // Unlike the plain path, a code that fails this check is
                                        // dropped here without any message.
                                        if (object.has("clientKey") && isOrganisationUrl(object.getString("contextPath"))) {
                                            AppConfig.prefs().putString("clientkey", CryptoUtils.encrypt(object.getString("clientKey")));
                                            AppConfig.prefs().putString("baseurl", object.getString("contextPath"));
                                            // Assigned on both branches, so the request body
                                            // always carries a learnerid, which is empty when the
                                            // code has none.
                                            String scannedLearnerId;
                                            if (object.has("learnerID")) {
                                                AppConfig.prefs().putString("learnerid", CryptoUtils.encrypt(object.getString("learnerID")));
                                                scannedLearnerId = object.getString("learnerID");
                                                setLearnerId(object.getString("learnerID"));
                                            } else {
                                                scannedLearnerId = "";
                                            }
                                            if (object.has("sessionID")) {
                                                AppConfig.prefs().putString("sessionid", object.getString("sessionID"));
                                            }

                                            getLoadingDialog().show();

                                            // The request body uses lower-case keys and an empty
                                            // sessionID, and it is serialised and encrypted before
                                            // fetchStatus sends it. The scanned sessionID is only
                                            // kept in preferences.
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("clientkey", object.getString("clientKey"));
                                            jsonObject.put("learnerid", scannedLearnerId);
                                            jsonObject.put("sessionID", "");
                                            ApiClient.getInstance().fetchStatus(LoginConfigResponse.class, CryptoUtils.encrypt(jsonObject.toString()), new ApiCallback() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    e.printStackTrace();
                                                    getLoadingDialog().hide();
                                                    AppUtils appUtils = new AppUtils();
                                                    appUtils.showMessageDialog(QRCodeScannerActivity.this,getResources().getString(R.string.qrcode_error_message));
                                                }

                                                @Override
                                                public void onSuccess(Object response, Boolean success) {

                                                    getLoadingDialog().hide();
                                                    try {
                                                        if (success) {
                                                            // The response text is decrypted and parsed by hand
                                                            // here rather than cast, and status is read first. A
                                                            // reply without status throws into the catch below.
                                                            JSONObject jsonObject = new JSONObject(CryptoUtils.decrypt(response.toString()));
                                                            LoginConfigResponse loginConfigResponse = new LoginConfigResponse();
                                                            loginConfigResponse.setStatus(jsonObject.getString("status"));
                                                            if (loginConfigResponse.getStatus().equalsIgnoreCase("true")) {
                                                                // Optional keys fall back to defaults: without
                                                                // ssourl both SSO fields are blank, without login
                                                                // the login is empty, and languageId defaults to "1"
                                                                // in both the response and preferences.
                                                                if (jsonObject.has("ssourl")) {
                                                                    loginConfigResponse.setSsoUrl(jsonObject.getString("ssourl"));
                                                                    loginConfigResponse.setSsoEnabled(jsonObject.getString("ssoenabled"));
                                                                } else {
                                                                    loginConfigResponse.setSsoUrl("");
                                                                    loginConfigResponse.setSsoEnabled("");
                                                                }
                                                                if (jsonObject.has("login")) {
                                                                    loginConfigResponse.setLogin(jsonObject.getString("login"));
                                                                } else {
                                                                    loginConfigResponse.setLogin("");
                                                                }
                                                                // twoFactorEnabled sets the OTP workflow first, and
                                                                // an otpWorkflow key overrides it when present. Only
                                                                // the otpWorkflow value, or "off", is written to
                                                                // preferences. For example, a reply with
                                                                // twoFactorEnabled "on" and no otpWorkflow leaves
                                                                // the response object at "on" while the stored value
                                                                // is "off".
                                                                if (jsonObject.has("twoFactorEnabled")) {
                                                                    loginConfigResponse.setOtpWorkflow(jsonObject.getString("twoFactorEnabled"));
                                                                }else{
                                                                    loginConfigResponse.setOtpWorkflow("off");
                                                                }
                                                                if (jsonObject.has("languageId")) {
                                                                    loginConfigResponse.setLanguageId(jsonObject.getString("languageId"));
                                                                    AppConfig.prefs().putString("languageId",jsonObject.getString("languageId"));
                                                                }else{
                                                                    loginConfigResponse.setLanguageId("1");
                                                                    AppConfig.prefs().putString("languageId", "1");
                                                                }
                                                                if (jsonObject.has("otpWorkflow")) {
                                                                    loginConfigResponse.setOtpWorkflow(jsonObject.getString("otpWorkflow"));
                                                                    AppConfig.prefs().putString("otpWorkflow", loginConfigResponse.getOtpWorkflow());
                                                                } else {
                                                                    loginConfigResponse.setLanguageId("");
                                                                    AppConfig.prefs().putString("otpWorkflow", "off");
                                                                }
                                                                // clientid and branding are required. If either is
                                                                // missing, getString throws and the catch shows the
                                                                // generic retry message.
                                                                loginConfigResponse.setClientId(jsonObject.getString("clientid"));
                                                                loginConfigResponse.setBranding(jsonObject.getString("branding"));
                                                                AppConfig.prefs().putString("ssourl", loginConfigResponse.getSsoUrl());
                                                                AppConfig.prefs().putString("ssoenabled", loginConfigResponse.getSsoEnabled());
                                                                AppConfig.prefs().putString("clientid", CryptoUtils.encrypt(loginConfigResponse.getClientId()));
                                                                AppConfig.prefs().putString("brandingKeys", loginConfigResponse.getBranding());
                                                                // A scanned learner id stores the encrypted login,
                                                                // marks the user logged in and opens home. Without
                                                                // one, the username-and-password screen opens and
                                                                // this activity finishes.
                                                                if (!getLearnerId().isEmpty()){
                                                                    AppConfig.prefs().putString("email", CryptoUtils.encrypt(loginConfigResponse.getLogin()));
                                                                    AppConfig.prefs().putBoolean("loggedIn", true);
                                                                    Intent intent = new Intent(QRCodeScannerActivity.this, ActivityHome.class);
                                                                    startActivity(intent);
                                                                }else {
                                                                    Intent intent = new Intent(QRCodeScannerActivity.this, UsernamePasswordActivity.class);
                                                                    startActivity(intent);
                                                                    finish();
                                                                }
                                                            } else {

                                                                // A status other than true shows the server's
                                                                // errorCode. A reply without errorCode throws into
                                                                // the catch.
                                                                loginConfigResponse.setErrorCode(jsonObject.getString("errorCode"));
                                                                new AppUtils().showMessageDialog(QRCodeScannerActivity.this, loginConfigResponse.getErrorCode());

                                                            }
                                                        } else {
                                                            // A false success flag shows the QR code error
                                                            // message.
                                                            AppUtils appUtils = new AppUtils();
                                                            appUtils.showMessageDialog(QRCodeScannerActivity.this,getResources().getString(R.string.qrcode_error_message));
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        // Hidden again because the exception may come before
                                                        // the hide above has any visible effect, and this
                                                        // path must never leave the dialog showing.
                                                        getLoadingDialog().hide();
                                                        AppUtils appUtils = new AppUtils();
                                                        appUtils.showMessageDialog(QRCodeScannerActivity.this,getResources().getString(R.string.something_went_wrong_try_again));
                                                    }
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        new AppUtils().showMessageDialog(QRCodeScannerActivity.this, getResources().getString(R.string.qrcode_error_message));
                                    }
                                }



                            } else {
                                // Without a network connection the scanned value is dropped with a
                                // toast, and the camera stays stopped.
                                Toast.makeText(QRCodeScannerActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
                            }
                        }
                    }));
                    break;
            }
        }catch (Exception ex){

        }
    }

    private LoadingDialog getLoadingDialog() {
         return loadingDialog;
     }

    /**
     * Retrieves the permissions required for the scanner to function.
     *
     * @return An array of permissions required by the app.
     */
    public final String[] getRequiredPermissions(){
        try {
            // The result of the package lookup is not read. If the lookup throws, an empty array
            // is returned, which makes hasRequiredPermissions return true and leaves
            // requestMissingPermissions with nothing to ask for.
            this.getPackageManager().getPackageInfo(this.getPackageName(),PackageManager.GET_PERMISSIONS);
            // The fixed list covers camera, storage writes, network state, audio and biometrics.
            // requestMissingPermissions asks for every one of these not yet granted, not only the
            // camera.
            return new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_NETWORK_STATE,Manifest.permission.RECORD_AUDIO,Manifest.permission.USE_BIOMETRIC};
        }catch (Exception e){
            e.printStackTrace();
            return  new String[0];
        }
    }

    private CameraSource getCameraSource() {
        return cameraSource;
    }

    private CameraSourcePreview getCameraPreview() {
        return cameraPreview;
    }

    public String getLearnerId() {
        return learnerId;
    }

    /**
     * Private, so only the scan handler sets it, and only when a code carries learnerID.
     */
    private void setLearnerId(String learnerId) {
        this.learnerId = learnerId;
    }

    /**
     * Requests any missing permissions that are not granted yet.
     * If permissions are missing, it prompts the user to grant them.
     */
            public final void requestMissingPermissions(){
                // Collects only the permissions not yet granted, so the system dialog asks for
                // just those. When all are already held, no request is sent and
                // onRequestPermissionsResult is not called.
                List<String> missingPermissions = new ArrayList<>();
                for(String permission : getRequiredPermissions()){
                    if(!hasPermission(this,permission)){
                        missingPermissions.add(permission);
                    }
                }

                if(!missingPermissions.isEmpty()){
                    ActivityCompat.requestPermissions(this,missingPermissions.toArray(new String[0]),
                            REQUEST_PERMISSIONS_CODE);
                }
            }

    /* Checks that the code's context path is a web address of the organisation: its path starts with the organisation */

    public boolean isOrganisationUrl(String contextPath) {
        Uri uri = Uri.parse(contextPath);
        return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))
                && !uri.getPathSegments().isEmpty() && "kenya".equals(uri.getPathSegments().get(0));
    }

    /* Checks whether the given string is a valid json object or array */

    public boolean isValidJson(String strJson){
        // Tries a JSON object first, then an array, and returns false only when both parses fail.
        // For example, "{}" and "[1]" give true, while plain text gives false and the scan handler
        // then treats it as encrypted.
        try {
            new JSONObject(strJson);
        } catch (JSONException jsonParseException) {
            try {
                new JSONArray(strJson);
            } catch (JSONException jsonParseException1) {
                return false;
            }
        }
        return true;
    }

}
