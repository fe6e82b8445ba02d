// Stand-in routes of the classroom tests: a subjective test's details and its answers (photos per
// question, kept with the test's feed item as its submissions), and the test scanner's questions and
// uploads. The tests are the seed's "subjective_tests" and "scanner_tests".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

final class TestsRoutes {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TestsRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "subjective/test/details", (student, p) -> test(s, "subjective_tests", "id", p.get("test_id"), "id"));
        s.route("POST", "subjective/test/answer", (student, p) -> answer(s, student, p));
        s.route("GET", "test/scanner/questions", (student, p) -> test(s, "scanner_tests", "test_id", p.get("test_id"), "uploads"));
        s.route("POST", "test/scanner/submit", (student, p) -> scannerSubmit(s, student, p));
    }

    private static JsonObject find(StandInServer s, String key, String idField, String id) {
        for (JsonElement e : s.seed.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(idField).getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The test (found by idField) as the reply, without its stored field hidden. */
    private static JsonObject test(StandInServer s, String key, String idField, String id, String hidden) {
        JsonObject test = find(s, key, idField, String.valueOf(id));
        if (test == null) return StandInServer.status(404, "No such test");
        JsonObject reply = test.deepCopy();
        reply.remove(hidden);
        reply.addProperty("status", 200);
        reply.addProperty("message", "Test fetched");
        return reply;
    }

    /** The photo files named in a comma-joined part, or an error reply when there are none or one is empty. */
    private static JsonObject checkFiles(StandInServer s, String names, JsonArray into) {
        if (names == null || names.isEmpty()) return StandInServer.status(400, "Please upload a photo of your answer");
        for (String name : names.split(",")) {
            byte[] file = s.uploads.get(name);
            if (file == null || file.length == 0) return StandInServer.status(400, "The photo " + name + " is empty. Please upload it again.");
            into.add(name);
        }
        return null;
    }

    /** Stores one question's photos; a later answer to the same question takes the place of the earlier one. */
    private static JsonObject answer(StandInServer s, JsonObject student, Map<String, String> p) {
        String testId = p.get("questionnaire_id");
        JsonObject test = find(s, "subjective_tests", "id", String.valueOf(testId));
        JsonObject item = find(s, "feed", "id", String.valueOf(testId));
        if (test == null || item == null) return StandInServer.status(404, "No such test");
        int number = 0;
        JsonArray questions = test.getAsJsonArray("questions");
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getAsJsonObject().get("id").getAsString().equals(p.get("question_id"))) number = i + 1;
        }
        if (number == 0) return StandInServer.status(400, "No such question in this test");
        // A minute's grace: the app's own countdown sends the last answer a moment after the end.
        if (LocalDateTime.parse(test.get("date_of_expiry").getAsString(), TIME).isBefore(LocalDateTime.now().minusMinutes(1))) {
            return StandInServer.status(400, "The test has ended");
        }
        JsonArray files = new JsonArray();
        JsonObject error = checkFiles(s, p.get("answer_url"), files);
        if (error != null) return error;
        JsonArray submissions = item.getAsJsonArray("submissions");
        for (int i = submissions.size() - 1; i >= 0; i--) {
            JsonObject old = submissions.get(i).getAsJsonObject();
            if (old.get("student_id").equals(student.get("id")) && old.get("question_id").getAsString().equals(p.get("question_id"))) {
                submissions.remove(i);
            }
        }
        JsonObject record = new JsonObject();
        record.add("student_id", student.get("id"));
        record.addProperty("question_id", p.get("question_id"));
        record.addProperty("subject_id", p.get("subject_id"));
        record.add("files", files);
        record.addProperty("submitted_at", LocalDateTime.now().format(TIME));
        submissions.add(record);
        return StandInServer.status(200, "Your answer to question " + number + " is saved with " + files.size() + " photo(s).");
    }

    /** Stores a question's uploaded photos with the question they answer. */
    private static JsonObject scannerSubmit(StandInServer s, JsonObject student, Map<String, String> p) {
        JsonObject test = find(s, "scanner_tests", "test_id", String.valueOf(p.get("test_id")));
        if (test == null) return StandInServer.status(404, "No such test");
        boolean asked = false;
        for (JsonElement question : test.getAsJsonArray("questions")) {
            asked |= question.getAsJsonObject().get("id").getAsString().equals(p.get("question_id"));
        }
        if (!asked) return StandInServer.status(400, "No such question in this test");
        JsonArray files = new JsonArray();
        JsonObject error = checkFiles(s, p.get("answer_images"), files);
        if (error != null) return error;
        JsonObject record = new JsonObject();
        record.add("student_id", student.get("id"));
        for (String part : new String[]{"subject_id", "question_id", "answer"}) record.addProperty(part, p.get(part));
        record.add("files", files);
        record.addProperty("submitted_at", LocalDateTime.now().format(TIME));
        test.getAsJsonArray("uploads").add(record);
        return StandInServer.status(200, "Your photos are uploaded");
    }
}
