package session;

/** Kind of answer expected from the class attendance call (ApiClient.fetchSession); the body comes back as encrypted text. */
public class SessionResult {
}
