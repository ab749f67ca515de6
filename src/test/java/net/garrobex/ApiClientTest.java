package net.garrobex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.util.AppConfig;
import callback.ApiCallback;
import com.sun.net.httpserver.HttpServer;
import crypto.CryptoUtils;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import model.AuthResult2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/login", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                received.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            boolean ok = "amina".equals(received.get("username")) && "s3cret".equals(received.get("password"))
                    && "client-7".equals(CryptoUtils.decrypt(received.get("clientKey")));
            byte[] answer = (ok
                    ? "{\"status\":\"true\",\"learnerid\":\"42\",\"clientid\":\"7\",\"email\":\"amina@example.org\"}"
                    : "{\"status\":\"false\",\"errorCode\":\"invalid_login\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(answer);
            }
        });
        server.start();
        AppConfig.initializeInstance(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().putString("baseurl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void loginSendsTheCredentialsAndHandsOnTheParsedLearner() throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // a client of its own: the shared one keeps the address it was first made with
        new ApiClient<AuthResult2>().login(AuthResult2.class, "amina", "s3cret", CryptoUtils.encrypt("client-7"), new ApiCallback() {
            @Override
            public void onSuccess(Object response, Boolean isSuccessful) {
                answer.complete(response);
            }

            @Override
            public void onError(Throwable throwable) {
                answer.completeExceptionally(throwable);
            }
        });

        // the answer comes back on the main thread
        long deadline = System.currentTimeMillis() + 10_000;
        while (!answer.isDone() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Object response = answer.get(0, TimeUnit.SECONDS);
        assertTrue(response instanceof AuthResult2);
        AuthResult2 learner = (AuthResult2) response;
        assertEquals("true", learner.getStatus());
        assertEquals("42", learner.getLearnerId());
        assertEquals("amina@example.org", learner.getEmail());
        assertEquals("amina", received.get("username"));
    }
}
