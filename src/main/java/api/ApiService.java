/*
 * Declares the server endpoints for Retrofit, which builds the implementation at run time. Each
 * method returns a Call that sends nothing until it is executed or enqueued. The base URL and the
 * converters come from the Retrofit instance that creates the service. Where the answer type is a
 * class, the converter parses the JSON into it; a Call<String> hands back the raw text for the
 * caller to decode.
 */
package api;

import app.config.LoginConfigResponse;
import app.config.SiteConfigResponse;

import account.AccountResult;
import login.OtpResult;
import model.AuthResult2;
import model.LoginResponse;
import response.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls, each under "api/" + its method name. A String body is sent as it is (the
 * caller has already encrypted or encoded it) and a String answer comes back as it is; plain
 * values go as form fields named like the parameters.
 */
public interface ApiService {

    /**
     * The body goes out as raw text, but unlike the other raw-body calls the answer is parsed into
     * SiteConfigResponse instead of being returned as text.
     */
    @POST("api/getProfile")
    Call<SiteConfigResponse> getProfile(@Body String params);

    @POST("api/postInput")
    Call<String> postInput(@Body String input);

    @POST("api/getList")
    Call<String> getList(@Body String input);

    @POST("api/syncData")
    Call<String> syncData(@Body String input);

    @POST("api/getConversationData")
    Call<String> getConversationData(@Body String input);

    @POST("api/getConversationMessage")
    Call<String> getConversationMessage(@Body String input);

    /**
     * Form field names are sent exactly as written and differ from call to call ("clientKey",
     * "clientId", "clientid"), so renaming one affects only the call it belongs to. Retrofit
     * leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("api/verifyAccount")
    Call<AccountResult> verifyAccount(@Field("clientKey") String clientKey, @Field("email") String email);

    @POST("api/getStatus")
    Call<String> getStatus(@Body String input);

    @POST("api/postConversation")
    Call<String> postConversation(@Body String input);

    /**
     * All nine fields are passed as text, so the caller must turn any number or flag into a String
     * first. A null field is dropped from the form, not sent empty.
     */
    @FormUrlEncoded
    @POST("api/registerDevice")
    Call<String> registerDevice(@Field("name") String name, @Field("learnerid") String learnerId,
                                @Field("clientid") String clientId, @Field("notification") String notification,
                                @Field("devicetoken") String deviceToken, @Field("deviceType") String deviceType,
                                @Field("osType") String osType, @Field("osVersion") String osVersion,
                                @Field("appVersion") String appVersion);

    @POST("api/getSettings")
    Call<String> getSettings(@Body String input);

    @FormUrlEncoded
    @POST("api/checkEmail")
    Call<ApiResponse> checkEmail(@Field("clientKey") String clientKey, @Field("email") String email);

    @FormUrlEncoded
    @POST("api/getLearnerStatus")
    Call<LoginConfigResponse> getLearnerStatus(@Field("clientKey") String clientKey, @Field("learnerId") String learnerId);

    @POST("api/postInputFallback")
    Call<String> postInputFallback(@Body String input);

    /**
     * Answers with LoginResponse, the same type that checkLogin and verifyLogin return; verifyOtp
     * answers with OtpResult instead.
     */
    @FormUrlEncoded
    @POST("api/sendOtp")
    Call<LoginResponse> sendOtp(@Field("clientId") String clientId, @Field("email") String email,
                                @Field("mobile") String mobile, @Field("codeType") String codeType);

    @POST("api/postMessage")
    Call<String> postMessage(@Body String input);

    @POST("api/getRecord")
    Call<String> getRecord(@Body String input);

    @POST("api/deleteItem")
    Call<String> deleteItem(@Body String input);

    @POST("api/getStats")
    Call<String> getStats(@Body String input);

    @POST("api/getSummary")
    Call<String> getSummary(@Body String input);

    @POST("api/getHistory")
    Call<String> getHistory(@Body String input);

    @POST("api/getReport")
    Call<String> getReport(@Body String input);

    @POST("api/getSession")
    Call<String> getSession(@Body String input);

    @POST("api/sendMessage")
    Call<String> sendMessage(@Body String input);

    @POST("api/createItem")
    Call<String> createItem(@Body String input);

    @POST("api/updateItem")
    Call<String> updateItem(@Body String input);

    @POST("api/sendParams")
    Call<String> sendParams(@Body String data);

    @POST("api/sendEncoded")
    Call<String> sendEncoded(@Body String data);

    @POST("api/postBody")
    Call<String> postBody(@Body String input);

    /**
     * The credentials go as form fields in the request body, and the answer is parsed into
     * AuthResult2.
     */
    @FormUrlEncoded
    @POST("api/login")
    Call<AuthResult2> login(@Field("username") String username, @Field("password") String password,
                            @Field("clientKey") String clientKey);

    @FormUrlEncoded
    @POST("api/checkLogin")
    Call<LoginResponse> checkLogin(@Field("clientKey") String clientKey, @Field("login") String login);

    @POST("api/removeRecord")
    Call<String> removeRecord(@Body String input);

    @POST("api/getEncodedData")
    Call<String> getEncodedData(@Body String input);

    /**
     * The token travels in its own field, separate from the otp, alongside the email and codeType.
     */
    @FormUrlEncoded
    @POST("api/verifyOtp")
    Call<OtpResult> verifyOtp(@Field("clientKey") String clientKey, @Field("email") String email,
                              @Field("otp") String otp, @Field("codeType") String codeType,
                              @Field("token") String token);

    @POST("api/uploadData")
    Call<String> uploadData(@Body String input);

    @POST("api/sendRecord")
    Call<String> sendRecord(@Body String input);

    @FormUrlEncoded
    @POST("api/verifyLogin")
    Call<LoginResponse> verifyLogin(@Field("clientKey") String clientKey, @Field("login") String login);

    @POST("api/loadItem")
    Call<String> loadItem(@Body String input);

    /**
     * Sends the new password as a form field and answers with the same ApiResponse type as
     * checkEmail.
     */
    @FormUrlEncoded
    @POST("api/resetPassword")
    Call<ApiResponse> resetPassword(@Field("clientKey") String clientKey, @Field("email") String email,
                                    @Field("newPassword") String newPassword);
}
