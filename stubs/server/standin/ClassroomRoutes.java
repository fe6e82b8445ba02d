// Stand-in routes of the classroom: the feed, a feedback's questions and its submission.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ClassroomRoutes {

    private ClassroomRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "classroom/feed", (student, params) -> feed(s, student));
        s.route("POST", "feedback/questions", (student, params) -> questions(s, params.get("feedback_id")));
        s.route("POST", "feedback/submit", (student, params) ->
                submit(s, student, params.get("survey_id"), params.get("question_answers")));
    }

    /** The student's feed items, each with its comment count and, for a feedback or a subjective test, whether the student has submitted it. */
    private static JsonObject feed(StandInServer s, JsonObject student) {
        JsonArray data = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("feed")) {
            JsonObject item = e.getAsJsonObject();
            if (!item.getAsJsonArray("student_ids").contains(student.get("id"))) continue;
            JsonObject out = item.deepCopy();
            out.remove("student_ids");
            out.remove("questions");
            out.remove("submissions");
            out.addProperty("comment_counts", String.valueOf(commentCount(s, item)));
            if (item.has("submissions")) out.addProperty("submitted", submission(item, student) == null ? 0 : 1);
            data.add(out);
        }
        JsonObject reply = StandInServer.status(200, "Feed fetched");
        reply.add("data", data);
        return reply;
    }

    /** The comment kind of a feed item, as the app picks the comment endpoints by its type. */
    private static String commentKind(JsonObject item) {
        switch (item.get("item_type").getAsInt()) {
            case 3:
                return "survey";
            case 2: case 5: case 6: case 7: case 8:
                return "material";
            default:
                return "notification";
        }
    }

    private static int commentCount(StandInServer s, JsonObject item) {
        int count = 0;
        for (JsonElement e : s.seed.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("item_type").getAsString().equals(commentKind(item))
                    && c.get("item_id").getAsString().equals(item.get("id").getAsString())) count++;
        }
        return count;
    }

    private static JsonObject feedback(StandInServer s, String id) {
        for (JsonElement e : s.seed.getAsJsonArray("feed")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("questions") && item.get("id").getAsString().equals(id)) return item;
        }
        return null;
    }

    private static JsonObject submission(JsonObject feedback, JsonObject student) {
        for (JsonElement e : feedback.getAsJsonArray("submissions")) {
            if (e.getAsJsonObject().get("student_id").equals(student.get("id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject questions(StandInServer s, String id) {
        JsonObject feedback = feedback(s, id);
        if (feedback == null) return StandInServer.status(404, "No such feedback");
        JsonArray questions = new JsonArray();
        for (JsonElement e : feedback.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement o : q.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                option.add("feedback_question_id", q.get("id"));
                options.add(option);
            }
            JsonObject question = new JsonObject();
            question.add("id", q.get("id"));
            question.add("name", q.get("name"));
            question.add("feedback_questions_options", options);
            questions.add(question);
        }
        JsonObject reply = StandInServer.status(200, "Successfully fetched the data");
        reply.add("feedback_id", feedback.get("id"));
        reply.add("feedback_questions", questions);
        return reply;
    }

    /** Stores the student's answers ({question id: option id}, each an option of that question), replacing earlier ones. */
    private static JsonObject submit(StandInServer s, JsonObject student, String id, String answersText) {
        JsonObject feedback = feedback(s, id);
        JsonObject answers;
        try {
            answers = JsonParser.parseString(answersText).getAsJsonObject();
        } catch (RuntimeException e) {
            answers = null;
        }
        String refusal = feedback == null ? "No such feedback" : answers == null ? "No answers given" : null;
        if (refusal == null) {
            for (String question : answers.keySet()) {
                if (!isOption(feedback, question, answers.get(question).getAsString())) refusal = "Unknown answer to question " + question;
            }
        }
        JsonObject reply;
        if (refusal != null) {
            reply = StandInServer.status(400, refusal);
            reply.addProperty("success", false);
            return reply;
        }
        JsonObject old = submission(feedback, student);
        if (old != null) feedback.getAsJsonArray("submissions").remove(old);
        JsonObject record = new JsonObject();
        record.add("student_id", student.get("id"));
        record.add("answers", answers);
        feedback.getAsJsonArray("submissions").add(record);
        reply = StandInServer.status(200, "Feedback submitted");
        reply.addProperty("success", true);
        return reply;
    }

    private static boolean isOption(JsonObject feedback, String questionId, String optionId) {
        for (JsonElement e : feedback.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (!q.get("id").getAsString().equals(questionId)) continue;
            for (JsonElement o : q.getAsJsonArray("options")) {
                if (o.getAsJsonObject().get("id").getAsString().equals(optionId)) return true;
            }
        }
        return false;
    }
}
