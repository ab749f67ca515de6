/*
 * Runs three authentication requests through the shared ApiClient singleton and publishes each
 * outcome as an AuthResult on one MutableLiveData that the UI reads through getResult. Every
 * callback uses postValue, so results may arrive from a non-main thread, and every callback sets
 * the shared loginSuccess flag to match its outcome. Which AuthResult field carries data depends
 * on the path: a typed login reply, a decrypted string, or a typed OTP reply, while failures carry
 * none. sendOtp chooses between an encrypted generic request and a dedicated plain request based
 * on the "encrypted" AppConfig flag.
 */
package com.quabenix.kenyaairways.login.usernamepasswordactivity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.json.JSONObject;

import app.util.AppConfig;

import net.garrobex.ApiClient;

import crypto.CryptoUtils;

import callback.ApiCallback;

import model.AuthResult2;

import model.LoginResponse;

public class UsernamePasswordViewModel extends ViewModel {

    public ApiClient api;
    /**
     * Shared by all three requests: each callback overwrites it, and each method returns whatever
     * it holds at the moment the method ends.
     */
    public Boolean loginSuccess = false;

    /**
     * Carries the outcome of every request; a later post replaces an earlier one, so observers
     * hold only the latest value.
     */
    public final MutableLiveData<AuthResult> result = new MutableLiveData<>();

    public UsernamePasswordViewModel() {

        this.api = ApiClient.getInstance();
    }

    public LiveData<AuthResult> getResult() {
        return result;
    }

    /**
     * Requests the stored data for clientKey as a String, decrypts the reply text and publishes it
     * in encData under ACTION_LOGIN.
     */
    public boolean fetchSavedData(String clientKey) {

        api.syncData(String.class, clientKey, new ApiCallback() {
            @Override
            public void onSuccess(Object result, Boolean isResponse) {
                try {
                    AuthResult authResult = new
                            AuthResult(AuthResult.ACTION_LOGIN, null, null, CryptoUtils.decrypt(result.toString()));
                    UsernamePasswordViewModel.this.result.postValue(authResult);
                    loginSuccess = true;
                } catch (Exception e) {
                    // A decrypt failure is logged and published as ACTION_FAILURE.
                    e.printStackTrace();
                    UsernamePasswordViewModel.this.result.postValue(new AuthResult(AuthResult.ACTION_FAILURE, null, null, null));
                    loginSuccess = false;
                }
            }

            @Override
            public void onError(Throwable error) {
                // A network or server error publishes the same empty ACTION_FAILURE as a decrypt
                // failure, so observers cannot tell the two apart.
                UsernamePasswordViewModel.this.result.postValue(new AuthResult(AuthResult.ACTION_FAILURE, null, null, null));
                loginSuccess = false;
            }
        });
        return loginSuccess;
    }

    /**
     * Sends the credentials with AuthResult2 as the expected type; on success it publishes
     * ACTION_LOGIN with that typed object in response, and encData stays null.
     */
    public boolean login(String username, String password, String clientKey) {

        api.login(AuthResult2.class, username, password, clientKey, new ApiCallback() {
            @Override
            public void onSuccess(Object result, Boolean isResponse) {
                // The cast assumes the callback result is an AuthResult2; any other type throws
                // ClassCastException inside this callback, and nothing catches it here.
                AuthResult authResult = new AuthResult(AuthResult.ACTION_LOGIN, (AuthResult2) result, null, null);
                UsernamePasswordViewModel.this.result.postValue(authResult);
                loginSuccess = true;
            }

            @Override
            public void onError(Throwable error) {
                UsernamePasswordViewModel.this.result.postValue(new AuthResult(AuthResult.ACTION_FAILURE, null, null, null));
                loginSuccess = false;
            }
        });
        return loginSuccess;
    }

    /**
     * Asks for a two-factor OTP for the given email and mobile number, and publishes
     * ACTION_OTP_SENT on success.
     */
    public boolean sendOtp(String clientKey, String email, String mobilenumber) {
        // When the flag is true, the fields are packed into one JSON object with type 2Factor,
        // encrypted as a single string and posted through the fallback endpoint; otherwise they go
        // as separate arguments to sendTwoFactorOtp.
        if(AppConfig.getInstance().getBoolean("encrypted")) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("clientkey", clientKey);
                payload.put("email", email);
                payload.put("mobileNumber", mobilenumber);
                payload.put("type", "2Factor");
                api.postInputFallback(LoginResponse.class, CryptoUtils.encrypt(payload.toString()), new ApiCallback() {
                    @Override
                    public void onSuccess(Object result, Boolean isResponse) {
                        try {
                            // Fails here if the decrypted response is not JSON.
                            new JSONObject(CryptoUtils.decrypt(result.toString()));
                            // The decrypted text, not a parsed object, goes into encData;
                            // sendOtpResponse stays null on this path.
                            AuthResult authResult = new AuthResult(AuthResult.ACTION_OTP_SENT, null, null, CryptoUtils.decrypt(result.toString()));
                            UsernamePasswordViewModel.this.result.postValue(authResult);
                            loginSuccess = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            UsernamePasswordViewModel.this.result.postValue(new AuthResult(AuthResult.ACTION_FAILURE, null, null, null));
                            loginSuccess = false;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        UsernamePasswordViewModel.this.result.postValue(new AuthResult(AuthResult.ACTION_FAILURE, null, null, null));
                        loginSuccess = false;
                    }
                });
            } catch (Exception ex) {
                // Reached if building, encrypting or posting the payload throws; nothing is posted
                // to result here, so observers receive no failure value.
                ex.printStackTrace();
            }
        } else {
            api.sendTwoFactorOtp(LoginResponse.class, clientKey, email, mobilenumber, new ApiCallback() {
                @Override
                public void onSuccess(Object result, Boolean isResponse) {
                    // The plain path fills sendOtpResponse with the typed LoginResponse and leaves
                    // encData null.
                    AuthResult authResult = new AuthResult(AuthResult.ACTION_OTP_SENT, null, (LoginResponse) result, null);
                    UsernamePasswordViewModel.this.result.postValue(authResult);
                    loginSuccess = true;
                }

                @Override
                public void onError(Throwable error) {
                    UsernamePasswordViewModel.this.result.postValue(new AuthResult(AuthResult.ACTION_FAILURE, null, null, null));
                    loginSuccess = false;
                }
            });
        }
        return loginSuccess;
    }

    /**
     * POJO class to hold result of validating a login action
     */
    public class AuthResult {
        /**
         * Action codes; an ACTION_FAILURE result carries null in all three payload fields.
         */
        public final static int ACTION_FAILURE = -1;
        public final static int ACTION_LOGIN = 0;
        public final static int ACTION_VERIFY = 1;
        public final static int ACTION_OTP_SENT = 2;

        /**
         * Decrypted text, set by fetchSavedData or by the encrypted sendOtp path; null otherwise.
         */
        public final String encData;
        /**
         * Typed reply, set only by login.
         */
        public final AuthResult2 response;
        public final int action;
        /**
         * Typed reply, set only by the plain sendOtp path.
         */
        public final LoginResponse sendOtpResponse;

        public AuthResult(int action, AuthResult2 response, LoginResponse sendOTPResponse, String encData) {
            this.action = action;
            this.response = response;
            this.sendOtpResponse = sendOTPResponse;
            this.encData = encData;
        }

        public String getEncData() {
            return encData;
        }

        public AuthResult2 getResponse() {
            return response;
        }

        public int getAction() {
            return action;
        }

        public LoginResponse getSendOtpResponse() {
            return sendOtpResponse;
        }
    }
}
