package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the portal's calendar: the events of one learner (stubs/data/calendar.json), which
 * the calendar page ({@code files/<org>/lr/calendar.jsp}) asks for with the learner and client key
 * the app put in the page's address.
 */
class CalendarApi implements StandInServer.Area {

    @Override
    public Object answer(StandInServer server, JsonObject org, String method, StandInServer.Request request) {
        if (!method.equals("calendarEvents")) {
            return null;
        }
        JsonObject out = new JsonObject();
        JsonObject learner = server.learnerBy(org, "learnerId", request.param("learnerId"));
        if (!org.get("clientKey").getAsString().equals(StandInServer.plain(request.param("clientKey"))) || learner == null) {
            out.addProperty("status", "false");
            out.addProperty("errorCode", learner == null ? "invalid_user" : "invalid_client");
            return out;
        }
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : server.data("calendar").getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if (event.get("learnerId").getAsString().equals(learner.get("learnerId").getAsString())
                    && event.get("clientId").getAsString().equals(org.get("clientId").getAsString())) {
                events.add(event);
            }
        }
        events.sort(Comparator.comparing(event -> event.get("date").getAsString() + " " + event.get("time").getAsString()));
        JsonArray list = new JsonArray();
        events.forEach(list::add);
        out.addProperty("status", "true");
        out.add("events", list);
        out.addProperty("errorCode", "");
        return out;
    }
}
