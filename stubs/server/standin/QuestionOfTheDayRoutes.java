// Stand-in routes for the question of the day (per student, with its seven-day record, answers
// and bookmarks) and for reports of any item. Data: the seed's "question_of_the_day" (questions,
// oldest first, the last one being today's, and the students' answers), "bookmarks" and "reports".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

final class QuestionOfTheDayRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM", Locale.US);

    private QuestionOfTheDayRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "questionoftheday", (student, p) -> today(s, student));
        s.route("POST", "questionoftheday/answer", (student, p) -> answer(s, student, p));
        s.route("POST", "questionoftheday/bookmark", (student, p) -> bookmark(s, student, p));
        s.route("POST", "report", (student, p) -> report(s, student, p.get("type"), p.get("material_id"), p.get("from_click"), p.get("reason")));
    }

    private static JsonArray questions(StandInServer s) {
        return s.seed.getAsJsonObject("question_of_the_day").getAsJsonArray("questions");
    }

    private static JsonArray answers(StandInServer s) {
        return s.seed.getAsJsonObject("question_of_the_day").getAsJsonArray("answers");
    }

    /** The student's answer to question id, or null. */
    private static JsonObject answerOf(StandInServer s, JsonObject student, String id) {
        for (JsonElement e : answers(s)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("student_id").equals(student.get("id")) && a.get("question_id").getAsString().equals(id)) return a;
        }
        return null;
    }

    private static JsonObject bookmarkOf(StandInServer s, JsonObject student, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("bookmarks")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("student_id").equals(student.get("id")) && b.get("type").getAsString().equals("qod")
                    && b.get("item_id").getAsString().equals(id)) return b;
        }
        return null;
    }

    /** Today's question with the student's answer, bookmark and the record of the last seven days, today first. */
    private static JsonObject today(StandInServer s, JsonObject student) {
        JsonArray qs = questions(s);
        JsonObject q = qs.get(qs.size() - 1).getAsJsonObject().deepCopy();
        String id = q.get("id").getAsString();
        JsonObject mine = answerOf(s, student, id);
        q.addProperty("is_answered", mine == null ? 0 : 1);
        q.addProperty("correctly_answered", mine == null ? "0" : mine.get("correct").getAsBoolean() ? "1" : "0");
        q.addProperty("is_bookmarked", bookmarkOf(s, student, id) == null ? 0 : 1);
        String image = q.get("question_image").getAsString();
        if (!image.isEmpty()) q.addProperty("question_image", s.baseUrl() + image);
        JsonArray record = new JsonArray();
        for (int k = 0; k < 7 && k < qs.size(); k++) {
            JsonObject past = qs.get(qs.size() - 1 - k).getAsJsonObject();
            JsonObject a = answerOf(s, student, past.get("id").getAsString());
            LocalDate day = LocalDate.now().minusDays(k);
            JsonObject cell = new JsonObject();
            cell.add("id", past.get("id"));
            cell.addProperty("correct_answered", a == null ? (k == 0 ? "" : "missed") : a.get("correct").getAsBoolean() ? "correct" : "wrong");
            cell.addProperty("display_date", day.atStartOfDay().format(TIME));
            cell.addProperty("display_content", day.format(DAY));
            record.add(cell);
        }
        q.add("previous_performance", record);
        JsonObject reply = StandInServer.status(200, "Question of the day");
        reply.add("data", q);
        return reply;
    }

    private static JsonObject answer(StandInServer s, JsonObject student, Map<String, String> p) {
        JsonArray qs = questions(s);
        JsonObject q = qs.get(qs.size() - 1).getAsJsonObject();
        String id = q.get("id").getAsString();
        if (!id.equals(p.get("question_id"))) return StandInServer.status(400, "This is not today's question");
        if (answerOf(s, student, id) != null) return StandInServer.status(400, "You have already answered today's question");
        String option = p.getOrDefault("selected_option", "");
        JsonObject options = q.getAsJsonArray("options").get(0).getAsJsonObject();
        if (!options.has("option" + option)) return StandInServer.status(400, "Please choose an option");
        JsonObject a = new JsonObject();
        a.add("student_id", student.get("id"));
        a.add("question_id", q.get("id"));
        a.addProperty("selected_option", Integer.parseInt(option));
        a.addProperty("correct", option.equals(q.get("answer").getAsString()));
        a.addProperty("answered_at", LocalDateTime.now().format(TIME));
        answers(s).add(a);
        return StandInServer.status(200, "Your answer has been saved");
    }

    /** Sets the bookmark of today's question to is_bookmarked (1 or 0). */
    private static JsonObject bookmark(StandInServer s, JsonObject student, Map<String, String> p) {
        String id = p.getOrDefault("question_id", "");
        JsonObject q = null;
        for (JsonElement e : questions(s)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) q = e.getAsJsonObject();
        }
        if (q == null) return StandInServer.status(404, "No such question");
        JsonObject existing = bookmarkOf(s, student, id);
        if ("1".equals(p.get("is_bookmarked"))) {
            if (existing == null) {
                JsonObject b = new JsonObject();
                b.add("student_id", student.get("id"));
                b.addProperty("type", "qod");
                b.addProperty("item_id", id);
                b.add("title", q.get("name"));
                s.seed.getAsJsonArray("bookmarks").add(b);
            }
            return StandInServer.status(200, "Bookmark added");
        }
        if (existing != null) s.seed.getAsJsonArray("bookmarks").remove(existing);
        return StandInServer.status(200, "Bookmark removed");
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
        r.addProperty("created_at", LocalDateTime.now().format(TIME));
        s.seed.getAsJsonArray("reports").add(r);
        return StandInServer.status(200, "Thank you. Your report has been received.");
    }
}
