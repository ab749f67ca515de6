/*
 * Sends the app's server requests through a Retrofit service and reports each outcome to one
 * ApiCallback, as either onSuccess with a payload and a boolean flag or onError with a Throwable.
 * A client builds its shared service from the configured base URL. getInstance hands out a cached
 * client that SingletonHolder rebuilds when that setting changes, and a few methods build a
 * service for an explicit URL instead. A request method gets a Call, treats a null Call as an
 * error and enqueues it; most response handlers compare the responseType argument with an expected
 * class before passing the body on. Transport failures go one of three ways depending on the
 * method: onSuccess with the Class object and true, the same with false, or onError like any other
 * failure.
 */
package net.garrobex;

import account.AccountResult;
import response.ApiResponse;

import androidx.annotation.NonNull;

import callback.ApiCallback;
import api.ApiService;
import api.ResultHandler;

import app.config.LoginConfigResponse;
import app.config.SiteConfigResponse;

import crypto.CryptoUtils;

import app.data.DatabaseManager;

import java.net.UnknownHostException;

import model.AuthResult2;
import model.LoginResponse;
import login.OtpResult;

import app.offline.media.MediaTrack;

import message.MessageResult;

import org.json.JSONObject;

import app.offline.reference.DocumentProgress;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import session.SessionResult;

import app.util.AppConfig;

/**
 * The request methods do not depend on T, and getInstance returns the raw type, so shared-instance
 * callers work with ApiClient without a type argument.
 */
public class ApiClient<T>
{
    /**
     * Final and built once in the constructor, so a client stays bound to the base URL it read at
     * creation. Methods that take an explicit url ignore it and build their own service for that
     * call.
     */
    public final ApiService service;
    public Call<T> call;
    public ResultHandler<T> handler;
    public DatabaseManager reporter;
    public int attempts = 0;
    public int maxAttempts = 5;

    /**
     * Holds the setting exactly as read, without the appended slash. SingletonHolder compares it
     * with the current setting, so it has to stay the unmodified string from AppConfig, or every
     * call to get() would build a new client.
     */
    public final String baseUrl;

    public ApiClient() {
        // The setting is read only here. A later change in AppConfig does not alter this object;
        // only a new client built by SingletonHolder picks it up.
        AppConfig config = AppConfig.getInstance();
        baseUrl = config.getString("baseurl");
        // The slash is added so that relative endpoint paths in ApiService resolve under the
        // configured base path. For example, a setting ending in /api becomes /api/, and the
        // endpoints are then placed after it rather than replacing its last segment.
        service = ApiClientFactory.createService(baseUrl+"/").create(ApiService.class);
    }

    /**
     * Goes through the synchronized holder, so the base-URL comparison and any rebuild happen
     * under one lock. A caller that keeps the returned object across a change of the setting keeps
     * sending to the old base URL, because only get() compares the setting.
     */
    public static ApiClient getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Sends params through getProfile on a service built for the given url, not the shared
     * service, so the request can go to a host other than baseUrl. The url is used as given here,
     * while registerDevice appends a slash itself.
     */
    public void fetchProfile(Class<SiteConfigResponse> responseType, String params,String url, ApiCallback callback) {
        try {
            ApiService apiService = ApiClientFactory.createServiceWithTimeout(url).create(ApiService.class);
            final Call<SiteConfigResponse> profileResponseCall = apiService.getProfile(params);
            if (profileResponseCall != null) {
                profileResponseCall.enqueue(new Callback<SiteConfigResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<SiteConfigResponse> call_t, @NonNull Response<SiteConfigResponse> response) {
                        // Because the parameter is typed Class<SiteConfigResponse>, this test
                        // fails only when null (or another class, through an unchecked raw call)
                        // is passed. That case is reported as IndexOutOfBoundsException, unlike
                        // the NullPointerException used for an empty body, so a caller can tell
                        // the two cases apart by exception type.
                        if (responseType == SiteConfigResponse.class) {
                            SiteConfigResponse logerResponse = response.body();
                            // Retrofit leaves body() null for non-2xx statuses, so an HTTP error
                            // reply such as 404 ends in onError here instead of onSuccess. Only a
                            // parsed body is delivered, and it always comes with true.
                            if (logerResponse != null) {
                                callback.onSuccess(response.body(), true);
                            } else {
                                callback.onError(new NullPointerException());
                            }
                        } else {
                            callback.onError(new IndexOutOfBoundsException());
                        }
                    }
                    @Override
                    public void onFailure(@NonNull Call<SiteConfigResponse> call_t, Throwable t) {
                        // An unresolvable host is treated as a success. The callback receives the
                        // responseType Class object itself with true, not a SiteConfigResponse, so
                        // the receiver must check the payload's runtime type before casting it.
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                // Without this branch a null Call would leave the callback with no answer at all.
                // Reporting it keeps the rule that the callback hears back once for every call of
                // this method.
                callback.onError(new UnknownHostException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }


    /** The client for the current {@code baseurl} setting: made anew when the organisation changes. */
    public static class SingletonHolder {
        public static ApiClient instance;
        /**
         * Synchronized on the holder class, so two threads that notice a changed setting at the
         * same time build only one replacement. The old client is simply replaced, and any
         * requests it has already enqueued still finish through their own callbacks.
         */
        public static synchronized ApiClient get() {
            // Worked case: the instance was built while the setting was A. After the setting
            // becomes B, equals fails and a new client bound to B replaces it. A second call, with
            // B unchanged, returns that same object again.
            if (instance == null || !instance.baseUrl.equals(AppConfig.getInstance().getString("baseurl"))) {
                instance = new ApiClient<>();
            }
            return instance;
        }
    }

    /**
     * Posts api through postInput on the shared service, the same endpoint that fetchAccount and
     * postInput use. responseType only gates delivery here: the body is handed over as a raw
     * String, not as an ApiResponse.
     */
    public void fetchDetails(Class<ApiResponse> responseType, String api, ApiCallback callback) {
        try {
            Call<String> apiCall = service.postInput(api);

            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == ApiResponse.class) {

                            String apiResponse = response.body();
                            // The flag is true only when a body arrived, which with Retrofit means
                            // a 2xx status with content. An error status therefore reaches the
                            // caller as onSuccess(null, false), not as onError.
                            callback.onSuccess(response.body(), apiResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // An unknown host produces onSuccess(ApiResponse.class, true). A true flag
                        // alone therefore does not prove the server answered; the receiver must
                        // also check that the payload is a String.
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }

                });
            } else {
                // A null Call is turned into an error, so the callback is answered even when the
                // service produces no request.
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Reads through getList and delivers the raw String. An unknown host is flagged false here, so
     * a receiver can read (String.class, false) as "host not reachable" and (null, false) as an
     * empty or non-2xx reply.
     */
    public void fetchList(Class<String> responseType, String inputData, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getList(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String offlineResponse = response.body();
                            // The body is passed through unparsed. The flag records only whether
                            // it exists, so an empty-string body still counts as true.
                            callback.onSuccess(response.body(), offlineResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Unlike fetchDetails, the unknown-host case carries false, so the
                            // flag and a real reply agree on whether any data arrived.
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends inputData through syncData, with the same response handling as fetchList. The
     * difference is that an unknown host is reported with true.
     */
    public void syncData(Class<String> responseType, String inputData, ApiCallback callback) {

        try {
            Call<String> apiCall = service.syncData(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {

                            String offlineResponse = response.body();
                            callback.onSuccess(response.body(), offlineResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // With true here, (String.class, true) cannot be told apart from a
                        // delivered reply by the flag. Only the payload's type shows that nothing
                        // reached the server.
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads conversation data as a raw String through getConversationData. A null responseType
     * sends the reply to onError even when a body arrived, and an unknown host gives
     * (String.class, false).
     */
    public void fetchConversationData(Class<String> responseType, String inputData, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getConversationData(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String conversationDataResponse = response.body();
                            new StringBuilder().append("Response of Conversation Data In Fetch Method ======= ")
                                    .append(response.body());
                            // The content is delivered unparsed. The flag is false only for a
                            // missing body, for example a non-2xx status, and the caller still
                            // gets onSuccess in that case.
                            callback.onSuccess(response.body(), conversationDataResponse != null);
                        }else
                            {

                                callback.onError(new NullPointerException());
                            }

                        }


                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Same handling as fetchConversationData, but through getConversationMessage. A body gives
     * (body, true), a missing body gives (null, false), and an unknown host gives (String.class,
     * false).
     */
    public void fetchConversationMessage(Class<String> responseType, String inputData, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getConversationMessage(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String conversationMessageResponse = response.body();
                            new StringBuilder().append("Response of Conversation Message ======= ").append(response.body());
                            // Any non-null body counts as success here, whatever it contains.
                            // Interpreting an error message inside a 2xx body is left to the
                            // caller.
                            callback.onSuccess(response.body(), conversationMessageResponse != null);
                        }else
                        {

                            callback.onError(new NullPointerException());
                        }

                    }


                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts inputData to the same postInput endpoint as fetchDetails and postInput.
     * AccountResult.class is only the expected marker: the payload is still the raw String, so the
     * caller has to parse it.
     */
    public void fetchAccount(Class<AccountResult> responseType, String inputData, ApiCallback callback) {
        try {
            Call<String> apiCall = service.postInput(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == AccountResult.class) {
                            String accountResponse = response.body();
                            callback.onSuccess(response.body(), accountResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // An unknown host is delivered as (AccountResult.class, true), in the
                            // same form as fetchDetails uses for its own marker class.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Unlike fetchAccount, the service returns AccountResult directly, so Retrofit's converter
     * parses the body before this handler runs. A body that cannot be converted arrives in
     * onFailure as a non-UnknownHost Throwable and goes to onError.
     */
    public void verifyAccount(Class<AccountResult> responseType, String clientKey, String email, ApiCallback callback) {
        try {
            Call<AccountResult> apiCall = service.verifyAccount(clientKey,email);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<AccountResult>() {
                    @Override
                    public void onResponse(@NonNull Call<AccountResult> call, @NonNull Response<AccountResult> response) {
                        if (responseType == AccountResult.class) {
                            AccountResult accountResponse = response.body();
                            // A parsed result comes with true. A non-2xx status gives (null,
                            // false), because Retrofit exposes no parsed body for it.
                            callback.onSuccess(response.body(), accountResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AccountResult> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads through getStatus. This method does not compare responseType at all; its only test
     * before delivery is whether a body exists.
     */
    public void fetchStatus(Class<LoginConfigResponse> responseType, String data, ApiCallback callback) {

        try {
            Call<String> apiCall = service.getStatus(data);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // Because the body is non-null inside this branch, the flag passed below
                        // is always true. An empty or non-2xx reply goes to onError instead of
                        // onSuccess with false.
                        if (response.body() != null) {
                            String loginConfigResponse = response.body();
                            callback.onSuccess(response.body(), loginConfigResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Since responseType is never checked, it may be null. The callback
                            // then receives (null, true) for an unknown host, which looks like an
                            // empty success.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts input through postConversation and delivers the raw String. A null responseType sends
     * any reply to onError, and an unknown host gives (ApiResponse.class, true).
     */
    public void postConversation(Class<ApiResponse> responseType, String input ,ApiCallback callback) {
        try {
            Call<String> apiCall = service.postConversation(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == ApiResponse.class) {
                            String conversationResponse = response.body();
                            callback.onSuccess(response.body(), conversationResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Registers the device at url plus a slash. It reads eight fields from jsonObject and passes
     * the literal android as the platform argument between deviceType and osVersion.
     */
    public void registerDevice(Class<String> responseType, JSONObject jsonObject, String url, ApiCallback callback) {

        try {
            ApiService apiService = ApiClientFactory.createServiceWithTimeout(url + "/").create(ApiService.class);
            // JSONObject.getString throws JSONException when a key is missing, for example a
            // jsonObject without devicetoken. That exception is caught below and reported through
            // onError before any request is sent.
            final Call<String> registrationResponseCall = apiService.registerDevice(jsonObject.getString("name"), jsonObject.getString("learnerid"),jsonObject.getString("clientid"),jsonObject.getString("notification"),jsonObject.getString("devicetoken"),jsonObject.getString("deviceType"),"android",jsonObject.getString("osVersion"),jsonObject.getString("appVersion"));

            if (registrationResponseCall != null) {
                registrationResponseCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        // Both a missing body and an unexpected responseType end in
                        // NullPointerException. A caller cannot tell these two cases apart by
                        // exception type, unlike in fetchProfile.
                        if (responseType == String.class) {
                            String registerStatus = response.body();
                            if (registerStatus != null) {
                                callback.onSuccess(response.body(), true);
                            } else {
                                callback.onError(new NullPointerException());
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // An unknown host is reported as (String.class, true), so registration
                            // appears to succeed when the host could not be resolved.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }

                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads through getSettings. MediaTrack.class must be passed as responseType, but the payload
     * is the raw String body. An empty body goes to onError instead of onSuccess with false.
     */
    public void fetchSettings(Class<MediaTrack> responseType, String api, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getSettings(api);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == MediaTrack.class) {
                            String settingsResponse = response.body();
                            if (settingsResponse != null) {
                                callback.onSuccess(response.body(), true);
                            } else {
                                callback.onError(new NullPointerException());
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // Both branches call onError, so an unknown host is reported like any
                        // other transport failure, unlike fetchDetails. The callback therefore
                        // gets onSuccess only with a real, non-null body.
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }

    }

    /**
     * Sends clientKey and email as separate arguments and receives an ApiResponse already parsed
     * by Retrofit. A non-2xx status gives (null, false), and an unknown host gives
     * (ApiResponse.class, true).
     */
    public void checkEmail(Class<ApiResponse> responseType, String clientKey, String email, ApiCallback callback) {
        try {
            Call<ApiResponse> apiCall = service.checkEmail(clientKey,email);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                        if (responseType == ApiResponse.class) {
                            ApiResponse emailResponse = response.body();
                            callback.onSuccess(response.body(), emailResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<ApiResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * getLearnerStatus, getLearnerStatusChecked and fetchLearnerStatusSafe all call
     * service.getLearnerStatus with the same arguments. The first two handle the reply
     * identically; the Safe variant differs for an empty body and for an unknown host.
     */
    public void getLearnerStatus(Class<LoginConfigResponse> responseType, String clientKey, String learnerId, ApiCallback callback) {

        try {
            Call<LoginConfigResponse> apiCall = service.getLearnerStatus(clientKey, learnerId);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<LoginConfigResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginConfigResponse> call, @NonNull Response<LoginConfigResponse> response) {
                        if (responseType == LoginConfigResponse.class) {
                            LoginConfigResponse loginConfigResponse = response.body();
                            // A parsed LoginConfigResponse comes with true, and an absent body
                            // comes with (null, false). Neither case is routed to onError.
                            callback.onSuccess(response.body(), loginConfigResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginConfigResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // The unknown-host payload is the Class object
                            // LoginConfigResponse.class with true, not an instance. A receiver
                            // that casts the payload without checking its type fails only in this
                            // case.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts input through postInput and hands back the raw String. LoginResponse.class only gates
     * delivery; parsing the body into a LoginResponse is left to the caller.
     */
    public void postInput(Class<LoginResponse> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.postInput(input);

            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == LoginResponse.class) {
                            String loginResponse = response.body();
                            callback.onSuccess(response.body(), loginResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // True is used here, while postInputFallback reports the same
                            // condition with false. Callers switching between the two need to
                            // account for that difference.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same request and the same handling as getLearnerStatus in every branch. An empty reply gives
     * (null, false), and an unknown host gives (LoginConfigResponse.class, true).
     */
    public void getLearnerStatusChecked(Class<LoginConfigResponse> responseType, String clientKey, String learnerId, ApiCallback callback) {

        try {
            Call<LoginConfigResponse> apiCall = service.getLearnerStatus(clientKey, learnerId);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<LoginConfigResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginConfigResponse> call, @NonNull Response<LoginConfigResponse> response) {
                        if (responseType == LoginConfigResponse.class) {
                            LoginConfigResponse loginConfigResponse = response.body();
                            callback.onSuccess(response.body(), loginConfigResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginConfigResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {

                callback.onError(new NullPointerException());

            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Queries the same learner status as getLearnerStatus, but never reports an empty reply as an
     * error and never reports an unknown host as a success.
     */
    public void fetchLearnerStatusSafe(Class<LoginConfigResponse> responseType, String clientKey, String learnerId, ApiCallback callback) {

        try {
            Call<LoginConfigResponse> apiCall = service.getLearnerStatus(clientKey, learnerId);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<LoginConfigResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginConfigResponse> call, @NonNull Response<LoginConfigResponse> response) {

                        // The try also wraps the callback calls themselves. An exception thrown
                        // inside the caller's onSuccess is caught here and followed by
                        // onError(NullPointerException), so one request can produce onSuccess and
                        // then onError.
                        try {
                            if (responseType == LoginConfigResponse.class) {
                                LoginConfigResponse apiResponse = response.body();

                                // Inside this branch the body is non-null, so the flag passed
                                // below is always true.
                                if (response.body() != null) {
                                    callback.onSuccess(response.body(), apiResponse != null);
                                } else {
                                    // An empty or non-2xx reply is delivered as the four-character
                                    // String "null" with false. The payload is then text, not a
                                    // LoginConfigResponse and not a null reference.
                                    callback.onSuccess("null", false);
                                }
                            } else {
                                callback.onError(new NullPointerException());
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            callback.onError(new NullPointerException());
                        }


                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginConfigResponse> call, Throwable throwable) {

                        // Both branches call onError, so unlike getLearnerStatus an unknown host
                        // never reaches onSuccess here.
                        if (throwable instanceof UnknownHostException) {
                            callback.onError(throwable);
                        } else {
                            callback.onError(throwable);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as postInput, but through postInputFallback. An unknown host gives
     * (LoginResponse.class, false) instead of true.
     */
    public void postInputFallback(Class<LoginResponse> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.postInputFallback(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == LoginResponse.class) {
                            String loginResponse = response.body();
                            callback.onSuccess(response.body(), loginResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Requests a one-time code for the given clientId, email and mobile, always passing the fixed
     * code type "2Factor". Retrofit parses the reply into LoginResponse, and an unknown host gives
     * (LoginResponse.class, false).
     */
    public void sendTwoFactorOtp(Class<LoginResponse> responseType, String clientId, String email, String mobile, ApiCallback callback) {

        try {
            Call<LoginResponse> apiCall = service.sendOtp(clientId,email,mobile,"2Factor");
            if (apiCall != null) {
                apiCall.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        if (responseType == LoginResponse.class) {
                            LoginResponse logerResponse = response.body();
                            callback.onSuccess(response.body(), logerResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }

    }

    /**
     * Posts params through postMessage and delivers the raw String. MediaTrack.class must be
     * passed as responseType for the reply to reach onSuccess.
     */
    public void postMessage(Class<MediaTrack> responseType, String params,  ApiCallback callback) {
        try {
            Call<String> apiCall = service.postMessage(params);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == MediaTrack.class) {
                            String apiResponse = response.body();
                            // The flag is response.isSuccessful(), meaning a status from 200 to
                            // 299, not whether a body exists. A 204 reply gives (null, true), and
                            // a 500 reply gives (null, false).
                            callback.onSuccess(response.body(), response.isSuccessful());
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // Both branches go to onError, so a send that never reached the server is
                        // never reported as a success.
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }

                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }

    }

    /**
     * Reads through getRecord. An empty or non-2xx reply gives (null, false), and an unknown host
     * gives (String.class, false); both carry false, so only the payload separates them.
     */
    public void fetchRecord(Class<String> responseType, String api, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getRecord(api);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String apiResponse = response.body();
                            callback.onSuccess(response.body(), apiResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }


                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }

                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends inputData through deleteItem, with the same handling as fetchList. A body gives true,
     * a missing body gives (null, false), and an unknown host gives (String.class, false).
     */
    public void deleteItem(Class<String> responseType, String inputData, ApiCallback callback) {
        try {
            Call<String> apiCall = service.deleteItem(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {

                            String offlineResponse = response.body();
                            // Any non-null body counts as a completed delete. Whether the body
                            // reports success is not inspected here.
                            callback.onSuccess(response.body(), offlineResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads through getStats. The flag passed below is always true, so a non-2xx reply reaches the
     * caller as (null, true); the payload has to be checked for null rather than relying on the
     * flag.
     */
    public void fetchStats(Class<ApiResponse> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getStats(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == ApiResponse.class) {
                            String statsResponse = response.body();
                            callback.onSuccess(response.body(), true);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // Both branches call onError, so the only way to get onSuccess from this
                        // method is an actual HTTP response.
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as fetchStats, but through getSummary. Any HTTP response, including an error
     * status, produces onSuccess with true, while every transport failure goes to onError.
     */
    public void fetchSummary(Class<ApiResponse> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getSummary(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == ApiResponse.class) {
                            String apiResponse = response.body();
                            callback.onSuccess(response.body(), true);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as fetchStats, but through getHistory. A reply with no body is delivered as
     * (null, true), and a failure to connect, unknown host included, goes to onError.
     */
    public void fetchHistory(Class<ApiResponse> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getHistory(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == ApiResponse.class) {
                            String apiResponse = response.body();
                            callback.onSuccess(response.body(), true);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as fetchRecord, but through getReport. A non-null body gives true, while a
     * missing body and an unknown host both carry false.
     */
    public void fetchReport(Class<String> responseType, String api, ApiCallback callback) {
        try {
            Call<String> apiCall = service.getReport(api);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String apiResponse = response.body();
                            callback.onSuccess(response.body(), apiResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }


                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }

                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads through getSession. SessionResult.class only gates delivery; the payload is the raw
     * String.
     */
    public void fetchSession(Class<SessionResult> responseType, String inputData, ApiCallback callback) {

        try {
            Call<String> apiCall = service.getSession(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == SessionResult.class) {
                            String sessionResponse = response.body();
                            // The flag follows the HTTP status, as in postMessage. A 2xx reply
                            // with no body still gives true, while a 4xx reply gives (null,
                            // false).
                            callback.onSuccess(response.body(), response.isSuccessful());
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // Every transport failure, unknown host included, goes to onError.
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends input through sendMessage. The flag below is always true, so an error status reaches
     * the caller as onSuccess(null, true) rather than as an error.
     */
    public void sendMessage(Class<MessageResult> responseType, String input, ApiCallback callback) {

        try {
            Call<String> apiCall = service.sendMessage(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == MessageResult.class) {
                            String messageResponse = response.body();
                            callback.onSuccess(response.body(), true);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // Both branches report the Throwable, so an unreachable host is never
                            // presented as a delivered message.
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Sends input through createItem. A non-null body gives true, a missing body gives (null,
     * false), and an unknown host gives (String.class, false).
     */
    public void createItem(Class<String> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.createItem(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String returnValue = response.body();
                            callback.onSuccess(response.body(), returnValue != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as createItem, but through updateItem. The flag is false both when no body
     * came back and when the host was unknown.
     */
    public void updateItem(Class<String> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.updateItem(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String returnValue = response.body();
                            callback.onSuccess(response.body(), returnValue != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Like fetchProfile, builds a service for url for this call only and uses url as given. data
     * is sent through sendParams.
     */
    public void sendParamsToUrl(Class<String> responseType, String data, String url, ApiCallback callback) {
        try {
            final Call<String> seeemCall = ApiClientFactory.createServiceWithTimeout(url).create(ApiService.class).sendParams(data);
            if (seeemCall != null) {
                seeemCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> model, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String responseString = response.body();

                            // Only a non-null body reaches onSuccess, always with true. An empty
                            // body and an unexpected responseType both end in
                            // NullPointerException.
                            if (responseString != null) {
                                callback.onSuccess(response.body(), true);
                            } else
                                {
                                callback.onError(new NullPointerException());
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<String> call_t, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // An unknown host is reported as (String.class, true), the same form
                            // as in registerDevice.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Serialises jsonObject with toString, passes the text through CryptoUtils.encode and sends
     * the result through sendEncoded on a service built for url. Any exception from encode is
     * raised before a request exists and lands in the catch below.
     */
    public void sendEncodedParams(Class<String> responseType, JSONObject jsonObject, String url, ApiCallback callback) {
        try {
            final Call<String> seeemCall = ApiClientFactory.createServiceWithTimeout(url).create(ApiService.class).sendEncoded(CryptoUtils.encode(jsonObject.toString()));
            if (seeemCall != null) {
                seeemCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> model, @NonNull Response<String> response) {
                        // responseType is not checked on this path, so any Class, or null, is
                        // accepted. It matters only as the payload for an unknown host.
                        String responseString = response.body();

                        if (responseString != null) {
                            callback.onSuccess(response.body(), true);
                        } else
                        {
                            callback.onError(new NullPointerException());
                        }
                    }


                    @Override
                    public void onFailure(@NonNull Call<String> call_t, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Posts input through postBody and delivers the reply after CryptoUtils.decode. The payload is
     * the decoded value, while the flag still reflects whether the raw body was non-null.
     */
    public void postBody(Class<LoginResponse> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.postBody(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == LoginResponse.class) {
                            String loginResponse = response.body();
                            // Decoding has its own try because it runs inside the asynchronous
                            // handler, outside the outer try. Without it, a decode exception would
                            // escape the handler and the callback would never be told.
                            try {
                                // decode is applied even when the body is null, for example after
                                // a non-2xx status. Whatever decode does with that, an exception
                                // goes to onError, and a returned value arrives with false.
                                callback.onSuccess(CryptoUtils.decode(response.body()), loginResponse != null);
                            } catch (Exception ex) {

                                ex.printStackTrace();
                                callback.onError(ex);
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends username, password and clientKey as separate arguments and receives an AuthResult2
     * parsed by Retrofit. A non-2xx status gives (null, false), and an unknown host gives
     * (AuthResult2.class, true).
     */
    public void login(Class<AuthResult2> responseType, String username, String password, String clientKey, ApiCallback callback) {
        try {
            Call<AuthResult2> apiCall = service.login(username, password, clientKey);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<AuthResult2>() {
                    @Override
                    public void onResponse(@NonNull Call<AuthResult2> call, @NonNull Response<AuthResult2> response) {
                        if (responseType == AuthResult2.class) {
                            AuthResult2 authResponse = response.body();
                            callback.onSuccess(response.body(), authResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AuthResult2> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Sends clientKey and login through checkLogin and receives a parsed LoginResponse. This is
     * the same handling as verifyLogin, whose endpoint differs.
     */
    public void checkLogin(Class<LoginResponse> responseType, String clientKey, String login, ApiCallback callback) {
        try {
            Call<LoginResponse> apiCall = service.checkLogin(clientKey, login);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        if (responseType == LoginResponse.class) {
                            LoginResponse logerResponse = response.body();
                            callback.onSuccess(response.body(), logerResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            // True is used for an unknown host here, whereas sendTwoFactorOtp,
                            // which also expects LoginResponse, uses false.
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends inputData through removeRecord. onSuccess is reached only with a non-null body and
     * then always carries true, so this method never reports success without a reply from the
     * server.
     */
    public void removeRecord(Class<DocumentProgress> responseType, String inputData, ApiCallback callback) {
        try {
            Call<String> apiCall = service.removeRecord(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == DocumentProgress.class) {
                            String deletedResponse = response.body();
                            if (deletedResponse != null) {
                                callback.onSuccess(response.body(),true);
                            } else {
                                callback.onError(new NullPointerException());
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        // Both branches call onError, consistent with the rule above that success
                        // needs an actual body.
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }

                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Reads through getEncodedData and decodes the reply as postBody does. OtpResult.class only
     * gates delivery; the payload is whatever CryptoUtils.decode returns.
     */
    public void fetchDecoded(Class<OtpResult> responseType, String inputData, ApiCallback callback) {

        try {
            Call<String> apiCall = service.getEncodedData(inputData);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == OtpResult.class) {
                            String sessionResponse = response.body();
                            // Decode failures are caught here and reported with the original
                            // exception, not a NullPointerException, so a caller can tell a decode
                            // error from a guard failure.
                            try {
                                callback.onSuccess(CryptoUtils.decode(response.body()), sessionResponse != null);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                callback.onError(ex);
                            }
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends five values, including the caller-supplied codeType and tokenFromUser, through
     * verifyOtp and receives an OtpResult parsed by Retrofit. An unknown host gives
     * (OtpResult.class, true).
     */
    public void verifyOtp(Class<OtpResult> responseType, String clientKey, String email, String otp, String codeType, String tokenFromUser, ApiCallback callback) {

        try {
            Call<OtpResult> apiCall = service.verifyOtp(clientKey, email, otp, codeType, tokenFromUser);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<OtpResult>() {
                    @Override
                    public void onResponse(@NonNull Call<OtpResult> call, @NonNull Response<OtpResult> response) {
                        if (responseType == OtpResult.class) {
                            OtpResult otpResponse = response.body();
                            // A parsed result comes with true, and a non-2xx status gives (null,
                            // false); the content of the OtpResult is left to the caller to judge.
                            callback.onSuccess(response.body(), otpResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OtpResult> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as sendMessage, but through uploadData. The flag is always true, so a null
     * payload is the only sign of an error status.
     */
    public void uploadData(Class<MessageResult> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.uploadData(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == MessageResult.class) {
                            String messageResponse = response.body();
                            callback.onSuccess(response.body(), true);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Same handling as fetchSession, but through sendRecord with DocumentProgress.class as the
     * expected marker. The flag is the HTTP 2xx test, and every transport failure goes to onError.
     */
    public void sendRecord(Class<DocumentProgress> responseType, String input, ApiCallback callback) {
        try {
            Call<String> apiCall = service.sendRecord(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == DocumentProgress.class) {
                            String messageResponse = response.body();
                            callback.onSuccess(response.body(), response.isSuccessful());
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onError(t);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }
    /**
     * Sends clientKey and login through verifyLogin and receives a parsed LoginResponse. Its
     * handling matches checkLogin in every branch, including (LoginResponse.class, true) for an
     * unknown host.
     */
    public void verifyLogin(Class<LoginResponse> responseType, String clientKey, String login, ApiCallback callback) {
        try {
            Call<LoginResponse> apiCall = service.verifyLogin(clientKey, login);

            if (apiCall != null) {
                apiCall.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                        if (responseType == LoginResponse.class) {
                            LoginResponse loginResponse = response.body();
                            callback.onSuccess(response.body(), loginResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends input through loadItem and delivers the raw String. The flag is false both for a
     * missing body and, with String.class as payload, for an unknown host.
     */
    public void loadItem(Class<String> responseType, String input, ApiCallback callback) {

        try {
            Call<String> apiCall = service.loadItem(input);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        if (responseType == String.class) {
                            String returnValue = response.body();
                            callback.onSuccess(response.body(), returnValue != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<String> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, false);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * Sends clientKey, email and newPassword as separate arguments and receives a parsed
     * ApiResponse. A non-2xx status gives (null, false), and an unknown host gives
     * (ApiResponse.class, true), so a reset cannot be confirmed from the flag alone.
     */
    public void resetPassword(Class<ApiResponse> responseType, String clientKey, String email, String newPassword, ApiCallback callback) {
        try {
            Call<ApiResponse> apiCall = service.resetPassword(clientKey, email, newPassword);
            if (apiCall != null) {
                apiCall.enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ApiResponse> call, @NonNull Response<ApiResponse> response) {
                        if (responseType == ApiResponse.class) {
                            ApiResponse passwordResponse = response.body();
                            callback.onSuccess(response.body(), passwordResponse != null);
                        } else {
                            callback.onError(new NullPointerException());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ApiResponse> call, Throwable t) {
                        if (t instanceof UnknownHostException) {
                            callback.onSuccess(responseType, true);
                        } else {
                            callback.onError(t);
                        }
                    }
                });
            } else {
                callback.onError(new NullPointerException());
            }

        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

}
