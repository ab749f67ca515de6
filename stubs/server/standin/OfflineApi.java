package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import crypto.CryptoUtils;
import java.time.LocalDate;

/**
 * Stands in for the backend's offline-progress sync: the tracks the app sends from its offline
 * library (sendMessage for courses, postMessage for media, sendRecord for reference documents) are
 * added to the learner's tracks in {@code offline.json}, and the updated tracks are sent back, as
 * the app stores them again. Attempts and time spent arrive as the offline counts since the last
 * sync and are added to the totals; a completed item stays completed; the track's updated-on date
 * is the day of the sync.
 */
class OfflineApi implements StandInServer.Area {

    /**
     * Per kind: the list in the app's request, the status, time-spent and updated-on keys, then the
     * keys copied over as sent.
     */
    private static final String[][] COURSES = {{"getCoursedto", "accessStatus", "timesepnt", "dtUpdatedON"}, {"startedOn", "completedOn", "lastAccessedOn", "Scodata"}};
    private static final String[][] MEDIA = {{"getVideodto", "learnerContStatus", "timespent", "dtUpdatedOn"}, {"dtStartedOn", "dtCompletedOn", "lastAccessedOn", "seekTime"}};
    private static final String[][] REFERENCES = {{"referenceMaterialdto", "learnerContStatus", "timespent", "dtUpdatedOn"}, {"dtStartedOn", "dtCompletedOn", "lastAccessedOn"}};

    @Override
    public Object answer(StandInServer server, JsonObject org, String method, StandInServer.Request request) {
        switch (method) {
            case "sendMessage":
                return sync(server, org, request.encryptedBody(), "courses", COURSES);
            case "postMessage":
                return sync(server, org, request.encryptedBody(), "media", MEDIA);
            case "sendRecord":
                return sync(server, org, request.encryptedBody(), "references", REFERENCES);
            default:
                return null;
        }
    }

    private Object sync(StandInServer server, JsonObject org, JsonObject body, String kind, String[][] keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : body.getAsJsonArray(keys[0][0])) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject track = track(server, org, kind, sent);
            if (track == null) {
                continue;
            }
            String status = track.get(keys[0][1]).getAsString();
            if (!status.toLowerCase().startsWith("complete") && !status.equalsIgnoreCase("passed")) {
                track.addProperty(keys[0][1], sent.get(keys[0][1]).getAsString());
            }
            track.addProperty("attempts", count(track, "attempts") + count(sent, "attempts"));
            track.addProperty(keys[0][2], count(track, keys[0][2]) + count(sent, keys[0][2]));
            track.addProperty(keys[0][3], LocalDate.now().toString());
            for (String key : keys[1]) {
                boolean keepFirst = key.toLowerCase().endsWith("startedon") || key.toLowerCase().endsWith("completedon");
                if (sent.has(key) && !(keepFirst && !track.get(key).getAsString().isEmpty())) {
                    track.addProperty(key, sent.get(key).getAsString());
                }
            }
            out.add(track);
        }
        return CryptoUtils.encrypt(out.toString());
    }

    /** The learner's stored track of this item, or null for an item not assigned to them here. */
    static JsonObject track(StandInServer server, JsonObject org, String kind, JsonObject sent) {
        for (JsonElement e : server.data("offline").getAsJsonObject("tracks").getAsJsonArray(kind)) {
            JsonObject track = e.getAsJsonObject();
            if (track.get("clientId").getAsString().equals(org.get("clientId").getAsString())
                    && track.get("learnerId").getAsString().equals(sent.get("learnerId").getAsString())
                    && track.get("currId").getAsString().equals(sent.get("currId").getAsString())
                    && track.get("contentId").getAsString().equals(sent.get("contentId").getAsString())) {
                return track;
            }
        }
        return null;
    }

    private static int count(JsonObject row, String key) {
        String value = row.has(key) ? row.get(key).getAsString().trim() : "";
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }
}
