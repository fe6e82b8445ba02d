// Stand-in routes for the More drawer's screens: profile, test history, bookmarks, career subjects, live test and survey results.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class DrawerRoutes {

    private DrawerRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "student/profile", (student, params) -> profile(s, student, "Profile"));
        s.route("POST", "student/profile/update", (student, params) -> {
            String name = params.get("name");
            if (name == null || name.isBlank()) return StandInServer.status(400, "Name cannot be empty");
            student.addProperty("name", name.trim());
            return profile(s, student, "Your profile has been updated");
        });
        s.route("GET", "student/test_history", (student, params) -> testHistory(s, student, params.get("sub_ids")));
        s.route("GET", "student/bookmarks", (student, params) -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("bookmarks")) {
                if (e.getAsJsonObject().get("student_id").getAsInt() == student.get("id").getAsInt()) data.add(e);
            }
            return withData(data);
        });
        s.route("GET", "student/career_subjects", (student, params) -> careerSubjects(s, student));
        s.route("GET", "student/live_assessment", (student, params) -> liveAssessment(s, student, params));
    }

    private static JsonObject withData(JsonElement data) {
        JsonObject reply = StandInServer.status(200, "OK");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject profile(StandInServer s, JsonObject student, String message) {
        JsonObject data = new JsonObject();
        data.add("name", student.get("name"));
        data.add("email", student.get("email"));
        data.addProperty("email_verified", s.seed.getAsJsonArray("email_verified_students").contains(student.get("id")));
        JsonObject reply = withData(data);
        reply.addProperty("message", message);
        return reply;
    }

    /** The student's live tests and surveys of the given type, latest first. */
    private static List<JsonObject> assessments(StandInServer s, JsonObject student, String type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("live_assessments")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("student_id").getAsInt() == student.get("id").getAsInt() && a.get("type").getAsString().equals(type)) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparing((JsonObject a) -> a.get("date").getAsString()).reversed());
        return found;
    }

    /** The option the student chose, 0 when none. */
    private static int chosen(JsonObject question) {
        return question.has("user_option") ? question.get("user_option").getAsInt() : 0;
    }

    private static boolean correct(JsonObject question) {
        return chosen(question) != 0 && chosen(question) == question.get("answer").getAsInt();
    }

    /** Each test with its score counted from the stored answers; only the given subjects when any are given. */
    private static JsonObject testHistory(StandInServer s, JsonObject student, String subIds) {
        List<String> subjects = subIds == null || subIds.isBlank() ? List.of()
                : Arrays.asList(subIds.replaceAll("[^0-9]+", " ").trim().split(" "));
        JsonArray data = new JsonArray();
        for (JsonObject test : assessments(s, student, "test")) {
            if (!subjects.isEmpty() && !subjects.contains(test.get("subject_id").getAsString())) continue;
            JsonArray questions = test.getAsJsonArray("questions");
            int score = 0;
            for (JsonElement q : questions) score += correct(q.getAsJsonObject()) ? 1 : 0;
            JsonObject row = new JsonObject();
            row.add("test_id", test.get("id"));
            row.add("title", test.get("title"));
            row.add("date", test.get("date"));
            row.addProperty("score", score);
            row.addProperty("total", questions.size());
            data.add(row);
        }
        return withData(data);
    }

    /** The subjects the student has a score in, ranked among every student's score. */
    private static JsonObject careerSubjects(StandInServer s, JsonObject student) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("career_subjects")) {
            JsonObject scores = e.getAsJsonObject().getAsJsonObject("scores");
            JsonElement own = scores.get(student.get("id").getAsString());
            if (own == null) continue;
            int rank = 1;
            for (Map.Entry<String, JsonElement> other : scores.entrySet()) {
                if (other.getValue().getAsDouble() > own.getAsDouble()) rank++;
            }
            JsonObject row = new JsonObject();
            row.add("name", e.getAsJsonObject().get("name"));
            row.addProperty("rank", String.valueOf(rank));
            row.add("icon", e.getAsJsonObject().get("icon"));
            data.add(row);
        }
        return withData(data);
    }

    /**
     * The given test (by id) or the latest live test or survey, question by question: each option
     * carries the student's choice as user_option, a test question its result, and an image path is
     * made a URL on this server.
     */
    private static JsonObject liveAssessment(StandInServer s, JsonObject student, Map<String, String> params) {
        String type = "survey".equals(params.get("type")) ? "survey" : "test";
        String id = params.get("id");
        JsonObject found = null;
        for (JsonObject a : assessments(s, student, type)) {
            if (id == null ? found == null : a.get("id").getAsString().equals(id)) found = a;
        }
        if (found == null) return StandInServer.status(404, id != null ? "This test was not found" : "No live " + type + " yet");
        JsonObject out = found.deepCopy();
        for (JsonElement e : out.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (q.has("options")) {
                for (JsonElement o : q.getAsJsonArray("options")) o.getAsJsonObject().addProperty("user_option", chosen(q));
            }
            if (type.equals("test")) {
                q.addProperty("student_answer", chosen(q) == 0 ? "Unattempted!" : correct(q) ? "Correct answer!" : "Wrong answer!");
            }
            String image = q.has("question_image") ? q.get("question_image").getAsString() : "";
            if (!image.isEmpty() && !image.startsWith("http")) q.add("question_image", new JsonPrimitive(s.baseUrl() + image));
        }
        return withData(out);
    }
}
