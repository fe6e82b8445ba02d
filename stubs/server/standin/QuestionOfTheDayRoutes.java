// Stand-in routes for the question of the day (per student, with its record, answers and
// bookmarks) and for reports of any item, kept in the seed's "question_of_the_day", "bookmarks"
// and "reports".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class QuestionOfTheDayRoutes {

    private QuestionOfTheDayRoutes() {
    }

    static void register(StandInServer s) {
        s.route("POST", "report", (student, p) -> report(s, student, p.get("type"), p.get("material_id"), p.get("from_click"), p.get("reason")));
    }

    /** Stores a report of item id; an empty type takes the screen it was reported from. */
    private static JsonObject report(StandInServer s, JsonObject student, String type, String id, String from, String reason) {
        if (reason == null || reason.isBlank()) return StandInServer.status(400, "Please give a reason");
        if (id == null || id.isEmpty()) return StandInServer.status(400, "Nothing to report");
        if (!s.seed.has("reports")) s.seed.add("reports", new JsonArray());
        JsonObject r = new JsonObject();
        r.add("student_id", student.get("id"));
        r.addProperty("type", type == null || type.isEmpty() ? from : type);
        r.addProperty("item_id", id);
        r.addProperty("reason", reason.trim());
        r.addProperty("created_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        s.seed.getAsJsonArray("reports").add(r);
        return StandInServer.status(200, "Thank you. Your report has been received.");
    }
}
