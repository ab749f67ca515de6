package login;

/** Answer of the one-time-code check (ApiClient.verifyOtp, fetchDecoded). */
public class OtpResult {
}
