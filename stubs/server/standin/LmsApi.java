package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import crypto.CryptoUtils;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the backend's learning portal (LMS): the pages the app's main tab loads
 * ({@code /navigationcontroller}, {@code /lr/my_learning.jsp}), the offline-download calls
 * (uploadData for a course, getSettings for media, removeRecord for a reference document), the
 * download acknowledgements (getHistory, getSummary, getStats) and the content files: a course is
 * a SCORM folder under {@code files/<org>/courses} that is zipped when it is downloaded, a media
 * object in S3 is the file stored under its key in {@code files/<org>}. Curricula are in {@code lms.json};
 * each item comes with the learner's progress stored by the offline-progress sync ({@code offline.json}).
 * Class attendance (getSession): a learner enrolled in a batch marks a session of it once, by its QR code.
 */
class LmsApi implements StandInServer.Area {

    /** The learner's own fields of an item that the offline-progress sync keeps. */
    private static final String[] PROGRESS = {"attempts", "lastAccessedOn", "previousContentStatus", "previousContentType",
            "accessStatus", "startedOn", "completedOn", "timesepnt", "Scodata",
            "learnerContStatus", "dtStartedOn", "dtCompletedOn", "timespent"};

    @Override
    public Object answer(StandInServer server, JsonObject org, String method, StandInServer.Request request) {
        switch (method) {
            case "uploadData":
                return item(server, org, request.encryptedBody(), "courses");
            case "getSettings":
                return item(server, org, request.encryptedBody(), "media");
            case "removeRecord":
                return item(server, org, request.encryptedBody(), "references");
            case "getHistory":
                return ack(server, request.encryptedBody(), "cDownloadStatus");
            case "getSummary":
                return ack(server, request.encryptedBody(), "vDownloadStatus");
            case "getStats":
                return ack(server, request.encryptedBody(), "refdownloadStatus");
            case "getSession":
                return session(server, org, request.encryptedBody());
            case "navigationcontroller":
                return navigation(server, org, request);
            case "lr/my_learning.jsp":
                return myLearning(server, org, request.param("learnerId"));
            default:
                if (method.startsWith("courses/") && method.endsWith(".zip")) {
                    return zip(server.dataDir.resolve("files").resolve(org.get("path").getAsString())
                            .resolve(method.substring(0, method.length() - ".zip".length())).normalize(), server);
                }
                if (method.startsWith("media/") && method.endsWith(".mp3") && find(server, "media", "filepath", method) != null) {
                    return stored(server.dataDir.resolve("files").resolve(org.get("path").getAsString()).resolve(method));
                }
                return null;
        }
    }

    /** The curriculum item the learner asked to download, with the learner's own fields, encrypted. */
    private Object item(StandInServer server, JsonObject org, JsonObject params, String kind) {
        String learnerId = params.get("learnerId").getAsString();
        String contentId = params.get("contentId").getAsString();
        JsonObject out = new JsonObject();
        for (JsonElement c : server.data("lms").getAsJsonArray("curricula")) {
            JsonObject curriculum = c.getAsJsonObject();
            if (!curriculum.get("currId").getAsString().equals(params.get("currId").getAsString())
                    || !curriculum.getAsJsonArray("learners").toString().contains("\"" + learnerId + "\"")) {
                continue;
            }
            for (JsonElement e : curriculum.getAsJsonArray(kind)) {
                JsonObject content = e.getAsJsonObject();
                if (content.get("contentId").getAsString().equals(contentId)) {
                    out = learnerItem(server, org, curriculum, content, learnerId, kind);
                }
            }
        }
        return out.size() == 0 ? "" : CryptoUtils.encrypt(out.toString());
    }

    private JsonObject learnerItem(StandInServer server, JsonObject org, JsonObject curriculum, JsonObject content, String learnerId, String kind) {
        JsonObject out = content.deepCopy();
        out.addProperty("clientId", org.get("clientId").getAsString());
        out.addProperty("learnerId", learnerId);
        for (String key : new String[]{"currId", "currName", "currStatus", "currStartDate", "currEndDate"}) {
            out.addProperty(key, curriculum.get(key).getAsString());
        }
        out.addProperty("attempts", "");
        out.addProperty("lastAccessedOn", "");
        out.addProperty("previousContentStatus", "");
        out.addProperty("previousContentType", "");
        if (kind.equals("courses")) {
            out.remove("folder");
            out.addProperty("onlineFilePath", "/" + content.get("folder").getAsString() + ".zip");
            out.addProperty("dtUpdatedON", curriculum.get("currStartDate").getAsString());
            out.addProperty("accessStatus", "notstarted");
            out.addProperty("startedOn", "");
            out.addProperty("completedOn", "");
            out.addProperty("timesepnt", "");
            out.addProperty("Scodata", "");
        } else {
            out.addProperty("dtUpdatedOn", curriculum.get("currStartDate").getAsString());
            out.addProperty("learnerContStatus", "notstarted");
            out.addProperty("dtStartedOn", "");
            out.addProperty("dtCompletedOn", "");
            out.addProperty("timespent", "");
            out.addProperty(kind.equals("media") ? "currCertification" : "CurrCertification",
                    curriculum.get("currCertification").getAsString());
            if ("amazon_s3".equals(out.has("type") ? out.get("type").getAsString() : "")) {
                out.addProperty("filepath", "https://" + org.get("path").getAsString() + ".s3.amazonaws.com/"
                        + content.get("filepath").getAsString());
            }
        }
        JsonObject track = OfflineApi.track(server, org, kind, out);
        for (String key : PROGRESS) {
            if (track != null && out.has(key)) {
                out.addProperty(key, track.get(key).getAsString());
            }
        }
        return out;
    }

    /** Records whether the learner now holds the item offline ("yes") or deleted it ("no"). */
    private Object ack(StandInServer server, JsonObject params, String statusKey) {
        JsonObject lms = server.data("lms");
        if (!lms.has("downloads")) {
            lms.add("downloads", new JsonObject());
        }
        String key = params.get("learnerId").getAsString() + "/" + params.get("contentId").getAsString();
        lms.getAsJsonObject("downloads").addProperty(key, params.get(statusKey).getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("status", "true");
        out.addProperty("contentId", params.get("contentId").getAsString());
        out.addProperty(statusKey, params.get(statusKey).getAsString());
        return CryptoUtils.encrypt(out.toString());
    }

    /** Records the learner's attendance of a session of a batch they are enrolled in, once; the answer is encrypted. */
    private Object session(StandInServer server, JsonObject org, JsonObject params) {
        String learnerId = params.get("learnerId").getAsString();
        JsonObject batch = null;
        JsonObject session = null;
        for (JsonElement b : server.data("lms").getAsJsonArray("batches")) {
            if (b.getAsJsonObject().get("batchId").getAsString().equals(params.get("batchId").getAsString())
                    && b.getAsJsonObject().get("currId").getAsString().equals(params.get("currId").getAsString())
                    && org.get("clientId").getAsString().equals(params.get("clientId").getAsString())) {
                batch = b.getAsJsonObject();
                for (JsonElement e : batch.getAsJsonArray("sessions")) {
                    if (e.getAsJsonObject().get("sessionId").getAsString().equals(params.get("sessionId").getAsString())) {
                        session = e.getAsJsonObject();
                    }
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", "false");
        if (session == null) {
            out.addProperty("errorCode", "No class session of this QR code was found.");
        } else if (!batch.getAsJsonArray("learners").toString().contains("\"" + learnerId + "\"")) {
            out.addProperty("errorCode", "You are not enrolled in this batch.");
        } else if (attendance(server, learnerId, batch, session) != null) {
            out.addProperty("errorCode", "Your attendance of " + session.get("sessionName").getAsString() + " is already marked.");
        } else {
            JsonObject record = new JsonObject();
            for (String key : new String[]{"status", "markedBy", "timezone"}) {
                record.addProperty(key, params.get(key).getAsString());
            }
            server.data("lms").getAsJsonObject("attendance").add(learnerId + "/" + batch.get("batchId").getAsString() + "/"
                    + session.get("sessionId").getAsString(), record);
            out.addProperty("status", "true");
            out.addProperty("successMsg", "Your attendance of " + session.get("sessionName").getAsString() + " is marked.");
        }
        return CryptoUtils.encrypt(out.toString());
    }

    /** The learner's recorded attendance of the session, or null. */
    private static JsonObject attendance(StandInServer server, String learnerId, JsonObject batch, JsonObject session) {
        JsonObject lms = server.data("lms");
        if (!lms.has("attendance")) {
            lms.add("attendance", new JsonObject());
        }
        JsonElement record = lms.getAsJsonObject("attendance").get(learnerId + "/" + batch.get("batchId").getAsString() + "/"
                + session.get("sessionId").getAsString());
        return record == null ? null : record.getAsJsonObject();
    }

    private static String downloadStatus(StandInServer server, String learnerId, String contentId) {
        JsonObject downloads = server.data("lms").getAsJsonObject("downloads");
        JsonElement status = downloads == null ? null : downloads.get(learnerId + "/" + contentId);
        return status == null ? "no" : status.getAsString();
    }

    /** The portal's entry: finds the learner by the e-mail the app sends and opens their learning page. */
    private Object navigation(StandInServer server, JsonObject org, StandInServer.Request request) {
        JsonObject learner = server.learnerBy(org, "email", request.param("uniqueIdentifier3"));
        if (learner == null || !org.get("clientKey").getAsString().equals(request.param("clientKey"))) {
            return page("Sign in", "<p>Your session has ended.</p><a href=\"login/?errorCode=SessionTimeOut\">Sign in again</a>");
        }
        return page("Redirecting", "<script>location.replace('lr/my_learning.jsp?learnerId="
                + learner.get("learnerId").getAsString() + "');</script>");
    }

    /** The learner's curricula, each item with a button that asks the app to download it. */
    private Object myLearning(StandInServer server, JsonObject org, String learnerId) {
        StringBuilder body = new StringBuilder();
        for (JsonElement c : server.data("lms").getAsJsonArray("curricula")) {
            JsonObject curriculum = c.getAsJsonObject();
            if (!curriculum.getAsJsonArray("learners").toString().contains("\"" + learnerId + "\"")) {
                continue;
            }
            body.append("<h2>").append(curriculum.get("currName").getAsString()).append("</h2><ul>");
            String[][] kinds = {{"courses", "Course", "courseName", "accessStatus"}, {"media", "Video", "contentName", "learnerContStatus"},
                    {"references", "ReferenceMaterial", "contentName", "learnerContStatus"}};
            for (String[] kind : kinds) {
                for (JsonElement e : curriculum.getAsJsonArray(kind[0])) {
                    JsonObject content = e.getAsJsonObject();
                    String details = "contentType=" + kind[1] + ",contentid=" + content.get("contentId").getAsString()
                            + ",currid=" + curriculum.get("currId").getAsString() + ",learnerid=" + learnerId
                            + ",clientid=" + org.get("clientId").getAsString()
                            + ",osType=android,downloadStatus=" + downloadStatus(server, learnerId, content.get("contentId").getAsString())
                            + ",clientType=mobile,timezone=' + Intl.DateTimeFormat().resolvedOptions().timeZone + '";
                    body.append("<li>").append(content.get(kind[2]).getAsString()).append(" (")
                            .append(learnerItem(server, org, curriculum, content, learnerId, kind[0]).get(kind[3]).getAsString())
                            .append(") <button onclick=\"mobileApp.downloadContentOnAndroid('").append(details)
                            .append("')\">Download</button></li>");
                }
            }
            body.append("</ul>");
        }
        for (JsonElement b : server.data("lms").getAsJsonArray("batches")) {
            JsonObject batch = b.getAsJsonObject();
            if (!batch.getAsJsonArray("learners").toString().contains("\"" + learnerId + "\"")) {
                continue;
            }
            body.append("<h2>").append(batch.get("batchName").getAsString()).append("</h2><ul>");
            for (JsonElement e : batch.getAsJsonArray("sessions")) {
                JsonObject record = attendance(server, learnerId, batch, e.getAsJsonObject());
                body.append("<li>").append(e.getAsJsonObject().get("sessionName").getAsString()).append(": ")
                        .append(record == null ? "not marked" : record.get("status").getAsString()).append("</li>");
            }
            body.append("</ul><button onclick=\"mobileApp.scanQRCodeForBatchAndroid('batchId=").append(batch.get("batchId").getAsString())
                    .append("&timezone=' + Intl.DateTimeFormat().resolvedOptions().timeZone)\">Scan the class QR code</button>");
        }
        body.append("<p><a href=\"../lr_logout\">Log out</a></p>");
        return page("My learning", body.toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static JsonObject find(StandInServer server, String kind, String key, String value) {
        for (JsonElement c : server.data("lms").getAsJsonArray("curricula")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A SCORM folder as a zip, entries relative to the folder (imsmanifest.xml at the top). */
    private static byte[] zip(Path folder, StandInServer server) {
        if (!folder.startsWith(server.dataDir.resolve("files")) || !Files.isRegularFile(folder.resolve("imsmanifest.xml"))) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(folder)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile).sorted()::iterator) {
                zip.putNextEntry(new ZipEntry(folder.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** A stored file's bytes, or null. */
    private static byte[] stored(Path file) {
        try {
            return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
