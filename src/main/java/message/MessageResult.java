package message;

/** Kind of answer expected when content progress is sent (ApiClient.uploadData, sendMessage); the body comes back as encrypted text. */
public class MessageResult {
}
