package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import crypto.CryptoUtils;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend, which cannot be had here: a small server on the JDK's HTTP
 * server that does the backend's work from the data in {@code stubs/data}. Each organisation lives
 * under its own path ({@code http://127.0.0.1:PORT/<org>}), the app's API under
 * {@code /<org>/api/<ApiService method>}. Bodies and answers are guarded with the app's own
 * {@link CryptoUtils} where the app encrypts or decrypts them.
 *
 * <p>Run: {@code java standin.StandInServer PORT [DATA_DIR]} (README).
 */
public class StandInServer {

    /**
     * The app's areas that answer API calls beside sign in, and pages or files they make (method
     * is then the path under the organisation); each returns null for what is not its own.
     */
    interface Area {
        Object answer(StandInServer server, JsonObject org, String method, Request request);
    }

    private final List<Area> areas = List.of(
            new CalendarApi(),
            new SignInApi(),
            new LmsApi(),
            new OfflineApi(),
            new ChatApi());
    private final JsonObject data;
    final Path dataDir;
    private final SecureRandom random = new SecureRandom();
    /** Codes sent to learners, newest last: what the learner's mail or SMS would show. */
    public final List<String[]> outbox = new ArrayList<>();
    /** Push tokens of the learners' registered devices, by learner id. */
    public final Map<String, String> deviceTokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> dataFiles = new LinkedHashMap<>();
    private HttpServer server;

    public StandInServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.data = JsonParser.parseString(Files.readString(dataDir.resolve("standin.json"))).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        new StandInServer(dir).start(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/kenya");
    }

    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this address (email or mobile), or null. */
    public synchronized String lastCodeFor(String address) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equalsIgnoreCase(address)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().split("/", 4);
            JsonObject org = parts.length > 1 ? organisation(parts[1]) : null;
            if (org == null) {
                send(exchange, 404, "text/plain", "unknown organisation");
                return;
            }
            String rest = parts.length > 2 ? parts[2] + (parts.length > 3 ? "/" + parts[3] : "") : "";
            Request request = new Request(exchange);
            if (rest.startsWith("api/")) {
                Object answer = api(org, rest.substring(4), request);
                if (answer == null) {
                    send(exchange, 404, "text/plain", "no such call");
                } else if (answer instanceof JsonObject) {
                    send(exchange, 200, "application/json", answer.toString());
                } else {
                    send(exchange, 200, "text/plain", answer.toString());
                }
            } else if (rest.equals(ChatApi.UPLOAD)) {
                send(exchange, 200, "application/json", ChatApi.upload(this, org, request).toString());
            } else if (ChatApi.uploaded(this, rest) != null) {
                byte[] bytes = ChatApi.uploaded(this, rest);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            } else {
                Object page = null;
                for (int i = 0; i < areas.size() && page == null; i++) {
                    page = areas.get(i).answer(this, org, rest, request);
                }
                if (page instanceof byte[]) {
                    sendBytes(exchange, (byte[]) page);
                } else if (page != null) {
                    send(exchange, 200, "text/html", page.toString());
                } else {
                    serveFile(exchange, org, rest);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** The answer of one API call: a JsonObject for typed answers, a String for text answers. */
    synchronized Object api(JsonObject org, String method, Request request) {
        switch (method) {
            case "getProfile":
                return siteConfig(org);
            case "getLearnerStatus":
                return learnerStatus(org, request.param("clientKey"), request.param("learnerId"));
            case "login":
                return login(org, request.param("username"), request.param("password"));
            case "sendOtp":
                return sendOtp(org, request.param("email"), request.param("mobile"));
            case "getConversationMessage":
                return CryptoUtils.encrypt(learnerData(org, request.encryptedBody()).toString());
            case "registerDevice":
                return registerDevice(org, request);
            default:
                for (Area area : areas) {
                    Object answer = area.answer(this, org, method, request);
                    if (answer != null) {
                        return answer;
                    }
                }
                return null;
        }
    }

    /** One of the data files in the data folder, read once. */
    public synchronized JsonObject data(String name) {
        return dataFiles.computeIfAbsent(name, n -> {
            try {
                return JsonParser.parseString(Files.readString(dataDir.resolve(n + ".json"))).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private JsonObject siteConfig(JsonObject org) {
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("clientkey", org.get("clientKey").getAsString());
        out.addProperty("ssoenabled", org.get("ssoEnabled").getAsString());
        out.addProperty("ssourl", org.get("ssoUrl").getAsString());
        out.addProperty("otpWorkflow", org.get("otpWorkflow").getAsString());
        out.addProperty("captcha", org.get("captcha").getAsString());
        out.addProperty("portalURL", "");
        out.addProperty("errorCode", "");
        return out;
    }

    JsonObject learnerStatus(JsonObject org, String clientKey, String learnerId) {
        JsonObject out = new JsonObject();
        if (!org.get("clientKey").getAsString().equals(plain(clientKey))) {
            out.addProperty("status", "false");
            out.addProperty("errorCode", "invalid_client");
            return out;
        }
        out.addProperty("status", "true");
        out.addProperty("clientid", org.get("clientId").getAsString());
        out.addProperty("clientkey", org.get("clientKey").getAsString());
        out.addProperty("ssourl", org.get("ssoUrl").getAsString());
        out.addProperty("ssoenabled", org.get("ssoEnabled").getAsString());
        out.addProperty("otpWorkflow", org.get("otpWorkflow").getAsString());
        out.addProperty("branding", org.get("branding").toString());
        out.addProperty("lmsVersion", org.get("lmsVersion").getAsString());
        out.addProperty("captcha", org.get("captcha").getAsString());
        JsonObject learner = learnerBy(org, "learnerId", learnerId);
        out.addProperty("languageId", learner != null ? learner.get("languageId").getAsString() : org.get("languageId").getAsString());
        out.addProperty("login", learner != null ? learner.get("email").getAsString() : "");
        out.addProperty("errorCode", "");
        return out;
    }

    JsonObject login(JsonObject org, String username, String password) {
        JsonObject learner = learnerBy(org, "login", username);
        if (learner == null) {
            learner = learnerBy(org, "email", username);
        }
        JsonObject out = new JsonObject();
        if (learner == null || !learner.get("password").getAsString().equals(password)) {
            out.addProperty("status", "false");
            out.addProperty("errorCode", learner == null ? "invalid_user" : "invalid_password");
            return out;
        }
        out.addProperty("status", "true");
        for (String key : new String[]{"firstname", "lastname", "email", "photopath", "languageId", "accountType",
                "lrnStatus", "mobileNumber", "twoFactorEnabled", "smsModule"}) {
            out.addProperty(key, learner.get(key).getAsString());
        }
        out.addProperty("learnerid", learner.get("learnerId").getAsString());
        out.addProperty("clientid", learner.get("clientId").getAsString());
        out.addProperty("errorCode", "");
        return out;
    }

    private JsonObject sendOtp(JsonObject org, String email, String mobile) {
        JsonObject learner = learnerBy(org, "email", email);
        JsonObject out = new JsonObject();
        if (learner == null) {
            out.addProperty("status", "false");
            out.addProperty("errorCode", "invalid_user");
            return out;
        }
        return issueCode(learner, "2Factor");
    }

    /** Sends a new code of this type to the learner's email; the answer carries the token to send back with it. */
    synchronized JsonObject issueCode(JsonObject learner, String codeType) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = Long.toHexString(random.nextLong());
        learner.addProperty("otp", code);
        learner.addProperty("otpToken", token);
        learner.addProperty("otpType", codeType);
        String email = learner.get("email").getAsString();
        outbox.add(new String[]{email, code});
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("email", email);
        out.addProperty("languageId", learner.get("languageId").getAsString());
        out.addProperty("firstname", learner.get("firstname").getAsString());
        out.addProperty("loginOTPTokenKey", token);
        out.addProperty("errorCode", "");
        return out;
    }

    private JsonObject learnerData(JsonObject org, JsonObject params) {
        JsonObject learner = learnerBy(org, "learnerId", params.get("learnerid").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("status", learner != null ? "true" : "false");
        out.addProperty("languageId", learner != null ? learner.get("languageId").getAsString() : "1");
        out.addProperty("photopath", learner != null ? learner.get("photopath").getAsString() : "");
        return out;
    }

    /** Keeps the device's push token for the learner it names: "true", or "false" for no such learner. */
    private String registerDevice(JsonObject org, Request request) {
        JsonObject learner = learnerBy(org, "learnerId", request.param("learnerid"));
        if (learner != null) {
            deviceTokens.put(learner.get("learnerId").getAsString(), request.param("devicetoken"));
        }
        return String.valueOf(learner != null);
    }

    JsonObject organisation(String path) {
        for (JsonElement e : data.getAsJsonArray("organisations")) {
            if (e.getAsJsonObject().get("path").getAsString().equals(path)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject learnerBy(JsonObject org, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("learners")) {
            JsonObject learner = e.getAsJsonObject();
            if (learner.get("clientId").getAsString().equals(org.get("clientId").getAsString())
                    && learner.get(key).getAsString().equalsIgnoreCase(value.trim())) {
                return learner;
            }
        }
        return null;
    }

    /** A value the app may have sent encrypted (once or twice), as plain text. */
    static String plain(String value) {
        String out = value == null ? "" : value;
        for (int i = 0; i < 2; i++) {
            try {
                out = CryptoUtils.decrypt(out);
            } catch (IllegalArgumentException notEncrypted) {
                break;
            }
        }
        return out;
    }

    private void serveFile(HttpExchange exchange, JsonObject org, String rest) throws IOException {
        Path file = dataDir.resolve("files").resolve(org.get("path").getAsString()).resolve(rest).normalize();
        if (!file.startsWith(dataDir.resolve("files")) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "not found");
            return;
        }
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    /** A file an area makes, with its MD5 as the ETag (the S3 client checks it). */
    private static void sendBytes(HttpExchange exchange, byte[] bytes) throws IOException {
        try {
            // The ETag here is always the hex MD5 of the bytes sent. Amazon S3 gives that value
            // only for objects uploaded in one part; for a multipart upload its ETag is not the
            // MD5. A client check that compares the ETag with the MD5 therefore always passes
            // against this stub but can fail against S3.
            exchange.getResponseHeaders().set("ETag", "\"" + String.format("%032x",
                    new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes))) + "\"");
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        // Any Range header in the request is ignored: the whole body always goes out with status
        // 200. S3 honours a byte range with 206 Partial Content, so a player that seeks or resumes
        // within a stored file gets the full file here.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query and form parameters of a request, and its raw body. */
    static final class Request {
        final Map<String, String> params = new LinkedHashMap<>();
        final String body;
        final byte[] raw;
        final String type;

        Request(HttpExchange exchange) throws IOException {
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
                body = new String(raw, StandardCharsets.UTF_8);
            }
            parse(exchange.getRequestURI().getRawQuery());
            type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body);
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            return params.get(name);
        }

        /** The body (or the only parameter) as the JSON object the app encrypted into it. */
        JsonObject encryptedBody() {
            String text = body.isEmpty() && params.size() == 1 ? params.values().iterator().next() : body;
            if (text.startsWith("\"")) {
                text = new Gson().fromJson(text, String.class);
            }
            return JsonParser.parseString(CryptoUtils.decrypt(text)).getAsJsonObject();
        }
    }
}
