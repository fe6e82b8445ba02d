// Stand-in routes of the study tab: subjects, units, learning content, decks, flash-card pages,
// bookmarks, and each unit's feedback with its submissions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class StudyRoutes {

    private static final String CARDS = "/study/cards/";

    private StudyRoutes() {
    }

    static void register(StandInServer s) {
        JsonObject seed = s.seed;
        s.route("GET", "study/subjects", (student, params) -> {
            JsonObject reply = StandInServer.status(200, "Subjects fetched");
            JsonArray subjects = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("study_subjects")) {
                if (e.getAsJsonObject().getAsJsonArray("student_ids").contains(student.get("id"))) subjects.add(e);
            }
            reply.add("data", subjects);
            JsonArray decks = new JsonArray();
            for (JsonElement id : recentlyViewed(seed, student)) {
                JsonObject deck = find(seed, "study_decks", "id", id.getAsString()).deepCopy();
                deck.addProperty("bookmark", bookmark(seed, student, "deck", id.getAsString()) == null ? 0 : 1);
                decks.add(deck);
            }
            reply.add("recently_viewed", decks);
            return reply;
        });
        s.route("GET", "study/units", (student, params) -> {
            JsonObject subject = find(seed, "study_subjects", "id", params.get("subject_id"));
            if (subject == null || !subject.getAsJsonArray("student_ids").contains(student.get("id"))) {
                return StandInServer.status(404, "Subject not found");
            }
            JsonArray units = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("study_units")) {
                JsonObject unit = e.getAsJsonObject();
                if (!unit.get("subject_id").equals(subject.get("id"))) continue;
                JsonObject out = new JsonObject();
                out.add("id", unit.get("id"));
                out.add("name", unit.get("name"));
                out.add("topics", select(seed, "study_topics", "unit_id", unit.get("id")));
                units.add(out);
            }
            JsonObject reply = StandInServer.status(200, "Units fetched");
            reply.add("subject_id", subject.get("id"));
            reply.add("data", units);
            return reply;
        });
        s.route("GET", "study/content", (student, params) -> {
            boolean topic = "topic".equals(params.get("type"));
            JsonArray items = select(seed, "study_content", topic ? "topic_id" : "unit_id",
                    new JsonPrimitive(Integer.parseInt(params.get("id"))));
            JsonArray content = new JsonArray();
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.add("id", item.get("id"));
                out.add("title", item.get("title"));
                out.add("source", item.get("source"));
                if (topic) {
                    out.add("name", item.get("file_url"));
                    out.add("contenttype", item.get("type"));
                } else {
                    out.add("file_url", item.get("file_url"));
                    out.add("type", item.get("type"));
                    out.addProperty("bookmarked", bookmark(seed, student, "content", item.get("id").getAsString()) == null ? 0 : 1);
                }
                content.add(out);
            }
            JsonObject reply = StandInServer.status(200, "Content fetched");
            if (topic) {
                JsonObject data = new JsonObject();
                data.add("has_content", content);
                reply.add("data", data);
            } else {
                reply.add("content", content);
            }
            return reply;
        });
        s.route("GET", "study/deck", (student, params) -> {
            JsonObject deck = find(seed, "study_decks", "id", params.get("deck_id"));
            if (deck == null) return StandInServer.status(404, "Deck not found");
            // Opening a deck puts it first among the student's recently viewed decks.
            JsonArray viewed = recentlyViewed(seed, student);
            viewed.remove(deck.get("id"));
            JsonArray reordered = new JsonArray();
            reordered.add(deck.get("id"));
            reordered.addAll(viewed);
            seed.getAsJsonObject("study_recently_viewed").add(student.get("id").getAsString(), reordered);
            JsonArray cards = new JsonArray();
            for (JsonElement e : select(seed, "study_cards", "deck_id", deck.get("id"))) {
                JsonObject card = new JsonObject();
                card.addProperty("url", CARDS.substring(1) + e.getAsJsonObject().get("id").getAsString());
                card.add("source_link", e.getAsJsonObject().get("source_link"));
                cards.add(card);
            }
            JsonObject reply = StandInServer.status(200, "Deck fetched");
            reply.add("data", cards);
            return reply;
        });
        s.route("POST", "study/bookmarks/add", (student, params) -> {
            String type = bookmarkType(params.get("type"));
            String id = params.get("item_id");
            JsonObject item = type == null ? null : find(seed, type.equals("deck") ? "study_decks" : "study_content", "id", id);
            if (item == null) return StandInServer.status(404, "Item not found");
            if (bookmark(seed, student, type, id) != null) return StandInServer.status(409, "This item is already in your bookmarks");
            JsonObject record = new JsonObject();
            record.add("student_id", student.get("id"));
            record.addProperty("type", type);
            record.addProperty("item_id", id);
            record.add("title", item.has("title") ? item.get("title") : item.get("name"));
            seed.getAsJsonArray("bookmarks").add(record);
            return StandInServer.status(200, "Bookmark added");
        });
        s.route("POST", "study/bookmarks/delete", (student, params) -> {
            JsonObject record = bookmark(seed, student, bookmarkType(params.get("type")), params.get("item_id"));
            if (record == null) return StandInServer.status(404, "This item is not in your bookmarks");
            seed.getAsJsonArray("bookmarks").remove(record);
            return StandInServer.status(200, "Bookmark removed");
        });
        s.route("POST", "study/unit-feedback", (student, params) -> {
            JsonObject feedback = find(seed, "study_unit_feedback", "unit_id", params.get("unit_id"));
            if (feedback == null) return StandInServer.status(404, "No feedback for this unit");
            JsonObject reply = StandInServer.status(200, "Successfully fetched the data");
            reply.add("feedback_id", feedback.get("id"));
            reply.add("questions", feedback.get("questions"));
            return reply;
        });
        // The answers are [{question id: option id}, ...]; a student's new submission replaces the old.
        s.route("POST", "study/unit-feedback/submit", (student, params) -> {
            JsonObject feedback = find(seed, "study_unit_feedback", "id", params.get("feedback_id"));
            if (feedback == null || params.get("answers") == null) return StandInServer.status(400, "No such feedback");
            JsonArray submissions = feedback.getAsJsonArray("submissions");
            for (JsonElement e : submissions) {
                if (e.getAsJsonObject().get("student_id").equals(student.get("id"))) {
                    submissions.remove(e);
                    break;
                }
            }
            JsonObject record = new JsonObject();
            record.add("student_id", student.get("id"));
            record.add("answers", JsonParser.parseString(params.get("answers")));
            submissions.add(record);
            return StandInServer.status(200, "success");
        });
        // A card's HTML is a plain page, fetched without sign-in.
        s.server.createContext(CARDS, ex -> {
            try {
                JsonObject card;
                synchronized (s) {
                    card = find(seed, "study_cards", "id", ex.getRequestURI().getPath().substring(CARDS.length()));
                }
                byte[] body = (card == null ? "Not found" : card.get("html").getAsString()).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                ex.sendResponseHeaders(card == null ? 404 : 200, body.length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                ex.close();
            }
        });
    }

    /** The app's item type as the shared bookmark store names it: "content" or "deck", else null. */
    private static String bookmarkType(String type) {
        return "learning_content".equals(type) ? "content" : "deck".equals(type) ? "deck" : null;
    }

    private static JsonObject bookmark(JsonObject seed, JsonObject student, String type, String itemId) {
        for (JsonElement e : seed.getAsJsonArray("bookmarks")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("student_id").equals(student.get("id")) && b.get("type").getAsString().equals(type)
                    && b.get("item_id").getAsString().equals(itemId)) return b;
        }
        return null;
    }

    private static JsonArray recentlyViewed(JsonObject seed, JsonObject student) {
        JsonArray viewed = seed.getAsJsonObject("study_recently_viewed").getAsJsonArray(student.get("id").getAsString());
        return viewed == null ? new JsonArray() : viewed;
    }

    private static JsonObject find(JsonObject seed, String key, String field, String value) {
        for (JsonElement e : seed.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static JsonArray select(JsonObject seed, String key, String field, JsonElement value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray(key)) {
            if (value.equals(e.getAsJsonObject().get(field))) found.add(e);
        }
        return found;
    }
}
