package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import crypto.CryptoUtils;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

/**
 * The chat part of the stand-in backend: conversations (groups), their members and messages from
 * {@code stubs/data/chat.json}. A message sent is stored and comes back in the next fetch; a read
 * marker is stored and counts the unread messages. Answers are encrypted as the app decrypts them.
 * Media come as a multipart form ({@link #UPLOAD}); the file is kept and served under the path the
 * stored message names.
 */
final class ChatApi implements StandInServer.Area {

    /** The path of the media upload under the organisation. */
    static final String UPLOAD = "rest/mobilechat/chat/sendFileMessage";
    private static final Map<StandInServer, Map<String, byte[]>> FILES = Collections.synchronizedMap(new WeakHashMap<>());

    @Override
    public Object answer(StandInServer server, JsonObject org, String method, StandInServer.Request request) {
        JsonObject chat = server.data("chat");
        switch (method) {
            case "getConversationData":
                return encrypted(conversations(server, org, chat, request.encryptedBody().get("learnerId").getAsString(), ""));
            case "getList": {
                JsonObject body = request.encryptedBody();
                if (!body.has("searchString")) {
                    return null;
                }
                return encrypted(conversations(server, org, chat, body.get("learnerId").getAsString(), body.get("searchString").getAsString()));
            }
            case "updateItem": {
                JsonObject body = request.encryptedBody();
                return encrypted(messages(server, org, chat, body.get("FK_SHARED_WITH_ID").getAsString(), body.get("learnerId").getAsString()));
            }
            case "loadItem":
                return encrypted(members(server, org, group(chat, request.encryptedBody().get("sharedWithId").getAsString())));
            case "postConversation": {
                JsonObject body = request.encryptedBody();
                if (!body.has("TX_MEDIA_TYPE")) {
                    return null;
                }
                return encrypted(status(store(chat, body)));
            }
            case "createItem": {
                JsonObject body = request.encryptedBody();
                if (!body.has("chatArray")) {
                    return null;
                }
                boolean stored = true;
                for (JsonElement e : body.getAsJsonArray("chatArray")) {
                    stored &= store(chat, e.getAsJsonObject());
                }
                return encrypted(status(stored));
            }
            case "getRecord": {
                JsonObject body = request.encryptedBody();
                if (!body.has("lastReadMessage")) {
                    return null;
                }
                chat.getAsJsonObject("reads").addProperty(body.get("learnerId").getAsString() + ":" + body.get("FK_SHARED_WITH_ID").getAsString(),
                        body.get("lastReadMessage").getAsInt());
                return encrypted(status(true));
            }
            default:
                return null;
        }
    }

    private static String encrypted(Object json) {
        return CryptoUtils.encrypt(json.toString());
    }

    private static JsonObject status(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("status", ok ? "true" : "false");
        return out;
    }

    private static JsonObject group(JsonObject chat, String groupId) {
        for (JsonElement e : chat.getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("groupId").getAsString().equals(groupId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean isMember(JsonObject group, String learnerId) {
        return group != null && group.getAsJsonArray("members").toString().contains("\"" + learnerId + "\"");
    }

    private static String name(StandInServer server, JsonObject org, String learnerId) {
        JsonObject learner = server.learnerBy(org, "learnerId", learnerId);
        return learner == null ? "" : learner.get("firstname").getAsString() + " " + learner.get("lastname").getAsString();
    }

    /** Stores one message from a member of the group it names; false when the sender is not one. */
    private static boolean store(JsonObject chat, JsonObject body) {
        String sender = body.getAsJsonObject("senderDetails").get("pk_learnerid").getAsString();
        JsonObject group = group(chat, body.get("FK_SHARED_WITH_ID").getAsString());
        if (!isMember(group, sender)) {
            return false;
        }
        JsonArray messages = chat.getAsJsonArray("messages");
        int id = 9001;
        for (JsonElement e : messages) {
            id = Math.max(id, e.getAsJsonObject().get("id").getAsInt() + 1);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("groupId", group.get("groupId").getAsString());
        message.addProperty("groupType", body.get("TX_SHARED_TYPE").getAsString());
        message.addProperty("sender", sender);
        for (String key : new String[]{"TX_MEDIA", "TX_MEDIA_TYPE", "TX_CAPTION", "FK_REPLY_ID", "thumbnailPath", "mediaSize"}) {
            message.addProperty(key, body.has(key) ? body.get(key).getAsString() : "");
        }
        message.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date()));
        messages.add(message);
        return true;
    }

    /** A message's time as the chat list reads it: seven-digit milliseconds and an ISO offset, in the message's own offset. */
    private static String listTime(String date) {
        OffsetDateTime time = OffsetDateTime.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH));
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSXXX", Locale.ENGLISH);
        out.setTimeZone(TimeZone.getTimeZone(time.getOffset()));
        return out.format(Date.from(time.toInstant()));
    }

    private JsonArray conversations(StandInServer server, JsonObject org, JsonObject chat, String learnerId, String search) {
        JsonArray out = new JsonArray();
        for (JsonElement e : chat.getAsJsonArray("groups")) {
            JsonObject group = e.getAsJsonObject();
            if (!group.get("clientId").getAsString().equals(org.get("clientId").getAsString()) || !isMember(group, learnerId)
                    || !group.get("groupName").getAsString().toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH))) {
                continue;
            }
            String groupId = group.get("groupId").getAsString();
            JsonElement lastRead = chat.getAsJsonObject("reads").get(learnerId + ":" + groupId);
            JsonObject last = null;
            int unread = 0;
            for (JsonElement m : chat.getAsJsonArray("messages")) {
                JsonObject message = m.getAsJsonObject();
                if (message.get("groupId").getAsString().equals(groupId)) {
                    last = message;
                    if (!message.get("sender").getAsString().equals(learnerId)
                            && (lastRead == null || message.get("id").getAsInt() > lastRead.getAsInt())) {
                        unread++;
                    }
                }
            }
            StringBuilder names = new StringBuilder();
            for (JsonElement member : group.getAsJsonArray("members")) {
                names.append(names.length() > 0 ? ", " : "").append(name(server, org, member.getAsString()));
            }
            JsonObject item = new JsonObject();
            item.addProperty("groupId", groupId);
            item.addProperty("groupName", group.get("groupName").getAsString());
            item.addProperty("lastMsgTime", last == null ? "" : listTime(last.get("date").getAsString()));
            item.addProperty("status", group.get("status").getAsString());
            item.addProperty("lastGroupMessageId", last == null ? "0" : last.get("id").getAsString());
            item.addProperty("lastMessage", last == null ? "" : last.get("TX_MEDIA").getAsString());
            item.addProperty("lastMsgType", last == null ? "" : last.get("TX_MEDIA_TYPE").getAsString());
            if (last != null) {
                item.addProperty("senderName", name(server, org, last.get("sender").getAsString()));
            }
            item.addProperty("groupMembers", names.toString());
            item.addProperty("groupMembersCount", String.valueOf(group.getAsJsonArray("members").size()));
            item.addProperty("groupType", group.get("groupType").getAsString());
            item.addProperty("groupLogo", group.get("groupLogo").getAsString());
            item.addProperty("description", group.get("description").getAsString());
            item.addProperty("unreadMessageCount", String.valueOf(unread));
            out.add(item);
        }
        return out;
    }

    private JsonArray messages(StandInServer server, JsonObject org, JsonObject chat, String groupId, String learnerId) {
        JsonArray out = new JsonArray();
        if (!isMember(group(chat, groupId), learnerId)) {
            return out;
        }
        for (JsonElement m : chat.getAsJsonArray("messages")) {
            JsonObject message = m.getAsJsonObject();
            if (!message.get("groupId").getAsString().equals(groupId)) {
                continue;
            }
            JsonObject sender = new JsonObject();
            sender.addProperty("pk_learnerid", message.get("sender").getAsString());
            sender.addProperty("name", name(server, org, message.get("sender").getAsString()));
            JsonObject reply = new JsonObject();
            for (JsonElement r : chat.getAsJsonArray("messages")) {
                if (r.getAsJsonObject().get("id").getAsString().equals(message.get("FK_REPLY_ID").getAsString())) {
                    reply.addProperty("fk_replyID", r.getAsJsonObject().get("id").getAsString());
                    reply.addProperty("replayToSend", r.getAsJsonObject().get("TX_MEDIA").getAsString());
                    reply.addProperty("type", r.getAsJsonObject().get("TX_MEDIA_TYPE").getAsString());
                    reply.addProperty("thumbnailPath", r.getAsJsonObject().get("thumbnailPath").getAsString());
                    reply.addProperty("name", name(server, org, r.getAsJsonObject().get("sender").getAsString()));
                }
            }
            String date = message.get("date").getAsString();
            JsonObject item = new JsonObject();
            item.add("senderDetails", sender);
            item.addProperty("TX_MEDIA", message.get("TX_MEDIA").getAsString());
            item.addProperty("TX_MESSAGE_DATE", date);
            item.addProperty("TX_MESSAGE_TIME", date.substring(11, 16));
            item.addProperty("TX_CAPTION", message.get("TX_CAPTION").getAsString());
            item.addProperty("TX_MEDIA_TYPE", message.get("TX_MEDIA_TYPE").getAsString());
            item.addProperty("thumbnailPath", message.get("thumbnailPath").getAsString());
            item.addProperty("mediaSize", message.get("mediaSize").getAsString());
            item.add("replyDetails", reply);
            item.addProperty("PK_MOBILE_CONV_D_ID", message.get("id").getAsString());
            out.add(item);
        }
        return out;
    }

    private JsonArray members(StandInServer server, JsonObject org, JsonObject group) {
        JsonArray out = new JsonArray();
        if (group == null) {
            return out;
        }
        for (JsonElement id : group.getAsJsonArray("members")) {
            JsonObject learner = server.learnerBy(org, "learnerId", id.getAsString());
            if (learner == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", name(server, org, id.getAsString()));
            item.addProperty("firstName", learner.get("firstname").getAsString());
            item.addProperty("lastName", learner.get("lastname").getAsString());
            item.addProperty("pk_learnerid", id.getAsString());
            item.addProperty("email", learner.get("email").getAsString());
            item.addProperty("photopath", learner.get("photopath").getAsString().isEmpty() ? "" : "/" + learner.get("photopath").getAsString());
            out.add(item);
        }
        return out;
    }

    /** A file uploaded to this server at this path, or null. */
    static byte[] uploaded(StandInServer server, String path) {
        Map<String, byte[]> files = FILES.get(server);
        return files == null ? null : files.get(path);
    }

    /** Stores the uploaded file and a message of its media type from the form's fields. */
    static JsonObject upload(StandInServer server, JsonObject org, StandInServer.Request request) {
        Map<String, String> fields = new HashMap<>();
        String fileName = null;
        byte[] content = null;
        String boundary = "--" + request.type.substring(request.type.indexOf("boundary=") + 9);
        String raw = new String(request.raw, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                fileName = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                content = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        synchronized (server) {
            JsonObject chat = server.data("chat");
            if (content == null || server.learnerBy(org, "learnerId", fields.get("learnerid")) == null) {
                return status(false);
            }
            String path = "chatmedia/" + chat.getAsJsonArray("messages").size() + "/" + fileName;
            JsonObject sender = new JsonObject();
            sender.addProperty("pk_learnerid", fields.get("learnerid"));
            JsonObject body = new JsonObject();
            body.add("senderDetails", sender);
            body.addProperty("FK_SHARED_WITH_ID", fields.get("sharedid"));
            body.addProperty("TX_SHARED_TYPE", fields.get("sharedtype"));
            body.addProperty("TX_MEDIA", "/" + path);
            body.addProperty("TX_MEDIA_TYPE", fields.get("mediatype"));
            body.addProperty("TX_CAPTION", fields.getOrDefault("caption", ""));
            body.addProperty("FK_REPLY_ID", fields.getOrDefault("FK_REPLY_ID", ""));
            body.addProperty("thumbnailPath", "IMG".equals(fields.get("mediatype")) ? "/" + path : "");
            body.addProperty("mediaSize", String.valueOf(content.length));
            if (!store(chat, body)) {
                return status(false);
            }
            FILES.computeIfAbsent(server, s -> new HashMap<>()).put(path, content);
            return status(true);
        }
    }
}
