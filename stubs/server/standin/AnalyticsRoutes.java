// The analytics API of the stand-in back end: filters, tabs, and each tab's list and summary,
// computed from the stored tests and attempts for the dates and subject master ids asked.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class AnalyticsRoutes {

    private AnalyticsRoutes() {
    }

    static void register(StandInServer s) {
        s.route("GET", "analytics/filterView", (student, params) -> {
            JsonArray semesters = new JsonArray();
            for (JsonObject semester : semesters(s, student)) {
                JsonObject out = semester.deepCopy();
                out.remove("student_id");
                semesters.add(out);
            }
            JsonObject reply = new JsonObject();
            reply.add("semesters", semesters);
            return reply;
        });
        s.route("GET", "analytics/displayTabs", (student, params) -> {
            JsonObject reply = new JsonObject();
            reply.add("tabs", s.seed.getAsJsonArray("analytics_tabs").deepCopy());
            return reply;
        });
        for (String type : new String[]{"objective", "subjective", "coding"}) {
            s.route("GET", "analytics/" + type + "ListView", (student, params) -> testList(s, student, type, params));
        }
        s.route("GET", "analytics/aptitudeSummary", (student, params) -> aptitude(s, student, params));
    }

    private static List<JsonObject> semesters(StandInServer s, JsonObject student) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("analytics_semesters")) {
            if (e.getAsJsonObject().get("student_id").equals(student.get("id"))) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** The stored tests of a type that ended in the asked range, newest first, with end_time set. */
    private static List<JsonObject> tests(StandInServer s, String type, Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("analytics_tests")) {
            JsonObject test = e.getAsJsonObject().deepCopy();
            String end = LocalDate.now().minusDays(test.get("end_days_ago").getAsInt()) + " 10:00:00";
            test.addProperty("end_time", end);
            if (test.get("type").getAsString().equals(type) && end.compareTo(params.get("from_date")) >= 0
                    && end.compareTo(params.get("to_date")) <= 0) found.add(test);
        }
        found.sort((a, b) -> b.get("end_time").getAsString().compareTo(a.get("end_time").getAsString()));
        return found;
    }

    private static JsonObject attempt(StandInServer s, JsonObject student, JsonObject test) {
        for (JsonElement e : s.seed.getAsJsonArray("analytics_attempts")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("student_id").equals(student.get("id")) && a.get("test_id").equals(test.get("id"))) return a;
        }
        return null;
    }

    private static JsonObject badRange(Map<String, String> params) {
        String from = params.get("from_date"), to = params.get("to_date");
        if (from == null || to == null) return httpError(400, "from_date and to_date are required");
        return from.compareTo(to) > 0 ? httpError(400, "from_date is after to_date") : null;
    }

    private static JsonObject httpError(int code, String message) {
        JsonObject reply = StandInServer.status(code, message);
        reply.addProperty("http_status", code);
        return reply;
    }

    private static String percent(double part, double whole) {
        return whole > 0 ? String.format(Locale.US, "%.1f", 100 * part / whole) : "0";
    }

    /** Tests of the student's asked subjects (an empty list selects none), their summary and graph. */
    private static JsonObject testList(StandInServer s, JsonObject student, String type, Map<String, String> params) {
        JsonObject error = badRange(params);
        if (error != null) return error;
        Set<String> asked = new HashSet<>(Arrays.asList(params.getOrDefault("subjects", "").split(",")));
        Set<String> own = new HashSet<>();
        for (JsonObject semester : semesters(s, student)) {
            for (JsonElement subject : semester.getAsJsonArray("subjects")) {
                own.add(subject.getAsJsonObject().get("subject_master_id").getAsString());
            }
        }
        JsonArray tests = new JsonArray(), labels = new JsonArray(), values = new JsonArray();
        int submissions = 0;
        double minutes = 0, percentages = 0;
        for (JsonObject test : tests(s, type, params)) {
            String subject = test.get("subject_master_id").getAsString();
            if (!asked.contains(subject) || !own.contains(subject)) continue;
            JsonObject a = attempt(s, student, test);
            JsonObject out = new JsonObject();
            for (String key : new String[]{"id", "title", "faculty_name", "end_time", "questions_count"}) out.add(key, test.get(key));
            out.addProperty("submission_status", a == null ? 0 : 1);
            out.addProperty("correct_answers", a == null ? 0 : a.get("correct_answers").getAsInt());
            String percentage = a == null ? "0" : percent(a.get("correct_answers").getAsInt(), test.get("questions_count").getAsInt());
            out.addProperty("percentage_scored", percentage);
            tests.add(out);
            if (a != null) {
                submissions++;
                minutes += a.get("minutes_spent").getAsDouble();
                percentages += Double.parseDouble(percentage);
                labels.add(test.get("title"));
                values.add(Double.parseDouble(percentage));
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("total_tests", tests.size());
        summary.addProperty("total_submissions", submissions);
        summary.addProperty("minutes_spent", minutes);
        summary.addProperty("average_percentage", submissions == 0 ? "0" : String.format(Locale.US, "%.1f", percentages / submissions));
        JsonObject graph = new JsonObject();
        graph.addProperty("title", "Score % of attempted tests");
        graph.add("labels", labels);
        graph.add("values", values);
        JsonArray summaries = new JsonArray();
        summaries.add(summary);
        JsonObject reply = new JsonObject();
        reply.add("graph_data", graph);
        reply.add("summary", summaries);
        reply.add("tests", tests);
        return reply;
    }

    /** Questions, answers and correct answers of the aptitude tests in range, in all and by category. */
    private static JsonObject aptitude(StandInServer s, JsonObject student, Map<String, String> params) {
        JsonObject error = badRange(params);
        if (error != null) return error;
        Map<String, int[]> byCategory = new LinkedHashMap<>();
        int questions = 0, answered = 0, correct = 0;
        for (JsonObject test : tests(s, "aptitude", params)) {
            JsonObject a = attempt(s, student, test);
            int[] c = byCategory.computeIfAbsent(test.get("category").getAsString(), k -> new int[2]);
            int q = test.get("questions_count").getAsInt(), right = a == null ? 0 : a.get("correct_answers").getAsInt();
            c[0] += q;
            c[1] += right;
            questions += q;
            correct += right;
            answered += a == null ? 0 : a.get("answered").getAsInt();
        }
        JsonArray categories = new JsonArray();
        for (Map.Entry<String, int[]> c : byCategory.entrySet()) {
            JsonObject out = new JsonObject();
            out.addProperty("name", c.getKey());
            out.addProperty("questions_count", c.getValue()[0]);
            out.addProperty("correct_answers", c.getValue()[1]);
            out.addProperty("performance", percent(c.getValue()[1], c.getValue()[0]));
            categories.add(out);
        }
        JsonArray summaries = new JsonArray();
        if (questions > 0) {
            JsonObject summary = new JsonObject();
            summary.addProperty("total_questions", questions);
            summary.addProperty("attempted_questions", answered);
            summary.addProperty("correct_answers", correct);
            summary.addProperty("average_performance", percent(correct, questions));
            summary.add("categories_performance", categories);
            summaries.add(summary);
        }
        JsonObject reply = new JsonObject();
        reply.add("summary", summaries);
        return reply;
    }
}
