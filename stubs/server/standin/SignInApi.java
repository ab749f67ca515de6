package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import crypto.CryptoUtils;
import java.security.SecureRandom;

/**
 * Stands in for the backend's sign-in and password-recovery calls that the stand-in server does
 * not answer itself: sign in with a one-time code (checkLogin, verifyLogin, verifyOtp) and
 * recovery of a forgotten password by a mailed link (checkEmail) or by a code (verifyAccount,
 * verifyOtp, resetPassword). Codes go to the server's outbox like those of sendOtp; reset links
 * are kept on the learner. Messages come from stubs/data/signin.json. The encrypted forms of the
 * sign in (after an encrypted QR code): getStatus, syncData and postInputFallback.
 */
final class SignInApi implements StandInServer.Area {

    private final SecureRandom random = new SecureRandom();

    @Override
    public Object answer(StandInServer server, JsonObject org, String method, StandInServer.Request request) {
        switch (method) {
            case "checkLogin":
            case "verifyLogin":
                return sendCode(server, org, request.param("clientKey"), request.param("login"), "login");
            case "verifyAccount":
                return sendCode(server, org, request.param("clientKey"), request.param("email"), "forgotPassword");
            case "verifyOtp":
                return verifyOtp(server, org, request);
            case "checkEmail":
                return resetLink(server, org, request.param("clientKey"), request.param("email"));
            case "resetPassword":
                return resetPassword(server, org, request.param("clientKey"), request.param("email"), request.param("newPassword"));
            case "getStatus":
                JsonObject status = request.encryptedBody();
                return CryptoUtils.encrypt(server.learnerStatus(org, status.get("clientkey").getAsString(), status.get("learnerid").getAsString()).toString());
            case "syncData":
                JsonObject credentials = JsonParser.parseString(CryptoUtils.decode(request.body)).getAsJsonObject();
                return CryptoUtils.encrypt((ownClient(org, credentials.get("clientkey").getAsString())
                        ? server.login(org, credentials.get("login").getAsString(), credentials.get("password").getAsString())
                        : failure(server, "invalid_client")).toString());
            case "postInputFallback":
                JsonObject otp = request.encryptedBody();
                JsonObject learner = server.learnerBy(org, "email", otp.get("email").getAsString());
                return CryptoUtils.encrypt((learner == null ? failure(server, "invalid_user")
                        : sendCode(server, org, otp.get("clientkey").getAsString(), learner.get("email").getAsString(), otp.get("type").getAsString())).toString());
            default:
                return null;
        }
    }

    /** The learner of this organisation known by this login or email, or null. */
    private static JsonObject learner(StandInServer server, JsonObject org, String loginOrEmail) {
        JsonObject learner = server.learnerBy(org, "login", loginOrEmail);
        return learner != null ? learner : server.learnerBy(org, "email", loginOrEmail);
    }

    private static JsonObject failure(StandInServer server, String errorKey) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "false");
        out.addProperty("errorCode", server.data("signin").getAsJsonObject("errors").get(errorKey).getAsString());
        return out;
    }

    private static boolean ownClient(JsonObject org, String clientKey) {
        return org.get("clientKey").getAsString().equals(StandInServer.plain(clientKey));
    }

    /** Issues a code of this type to the learner's email and answers with the token to send back with it. */
    private JsonObject sendCode(StandInServer server, JsonObject org, String clientKey, String loginOrEmail, String codeType) {
        JsonObject learner = learner(server, org, loginOrEmail);
        if (!ownClient(org, clientKey)) {
            return failure(server, "invalid_client");
        }
        if (learner == null) {
            return failure(server, "invalid_user");
        }
        return server.issueCode(learner, codeType);
    }

    /**
     * Checks a code against the last one issued to the learner (by this area or by sendOtp): right
     * code, right token, right type. A code is good once. A sign-in
     * code answers with the learner; a recovery code lets the next resetPassword through.
     */
    private JsonObject verifyOtp(StandInServer server, JsonObject org, StandInServer.Request request) {
        JsonObject learner = server.learnerBy(org, "email", request.param("email"));
        if (!ownClient(org, request.param("clientKey"))) {
            return failure(server, "invalid_client");
        }
        String codeType = request.param("codeType");
        String otp = request.param("otp");
        if (learner == null || !learner.has("otp") || otp == null || !learner.get("otp").getAsString().equals(otp.trim())
                || !learner.get("otpToken").getAsString().equals(request.param("token"))
                || !learner.get("otpType").getAsString().equals(codeType)) {
            return failure(server, "invalid_code");
        }
        learner.remove("otp");
        learner.remove("otpToken");
        learner.remove("otpType");
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        if ("forgotPassword".equals(codeType)) {
            learner.addProperty("resetAllowed", true);
        } else {
            out.addProperty("learnerid", learner.get("learnerId").getAsString());
            out.addProperty("clientid", learner.get("clientId").getAsString());
            out.addProperty("email", learner.get("email").getAsString());
            out.addProperty("languageId", learner.get("languageId").getAsString());
        }
        out.addProperty("errorCode", "");
        return out;
    }

    /** Records a reset link for the learner with this email, as the mail to the learner would carry it. */
    private JsonObject resetLink(StandInServer server, JsonObject org, String clientKey, String email) {
        JsonObject learner = server.learnerBy(org, "email", email);
        if (!ownClient(org, clientKey)) {
            return failure(server, "invalid_client");
        }
        if (learner == null) {
            return failure(server, "invalid_email");
        }
        learner.addProperty("resetLink", "/" + org.get("path").getAsString() + "/resetpassword?token=" + Long.toHexString(random.nextLong()));
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("errorCode", "");
        return out;
    }

    /** Stores the new password of a learner whose recovery code was just checked. */
    private JsonObject resetPassword(StandInServer server, JsonObject org, String clientKey, String email, String newPassword) {
        JsonObject learner = server.learnerBy(org, "email", email);
        if (!ownClient(org, clientKey)) {
            return failure(server, "invalid_client");
        }
        if (learner == null || !learner.has("resetAllowed") || newPassword == null || newPassword.isEmpty()) {
            return failure(server, "reset_not_allowed");
        }
        learner.remove("resetAllowed");
        learner.addProperty("password", newPassword);
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("errorCode", "");
        return out;
    }
}
