/*
 * Holds one feed item, such as a notice, material, test or poll, as a mutable bag of fields. Most
 * fields are filled and read only through their setters and getters. fromJSONObject fills a core
 * subset from a JSON object and getJSONObject writes a similar subset back out, but the two use
 * different key names for several fields. getStringType turns the numeric itemType into a second
 * string code, and the static findPojoInList looks an item up by id in a list of them.
 */
package in.welsavio.edwiselystudent.pojos;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationPOJO {
    /**
     * Numeric kinds stored in itemType. They are not the codes that getStringType returns:
     * ITEM_FEEDBACK (3) becomes "1" and ITEM_MATERIAL (2) becomes "2", so the two schemes must not
     * be mixed.
     */
    public static final int ITEM_NOTIFICATION = 1;
    public static final int ITEM_MATERIAL = 2;
    public static final int ITEM_FEEDBACK = 3;
    public static final int ITEM_TEST = 4;
    public static final int ITEM_VIDEO = 5;
    public static final int ITEM_SUBJECTIVE = 6;
    public static final int ITEM_CODING = 7;
    public static final int ITEM_ASSESSMENTS = 8;
    public static final int ITEM_SURVEY = 9;

    /**
     * actionRequired, actionChoice, deliveryStatus and priority are read as JSON ints by
     * fromJSONObject, from the keys action_required, action_choices, delivery_status and priority.
     */
    private int actionRequired;
    private int actionChoice;
    private String actionChoiceString;
    private int deliveryStatus;
    private int priority;
    /**
     * Boxed, so it stays null until fromJSONObject or setFileCounts assigns it; unboxing the
     * getter's result before then throws a NullPointerException.
     */
    private Integer fileCounts;
    private String id;
    private String title;
    private String remarks;
    private String senderName;
    private String senderDept;
    private String senderCollege;
    private String senderImage;
    /**
     * Backs getTimestamp and setTimestamp and the JSON key timestamp, despite its field name.
     */
    private String created_at;
    /**
     * Backs getCommentCount and setCommentCount and is kept as a string.
     */
    private String comment_counts;
    private String isAnonymousComment;
    private CollegeDetailsPojo College_account;
    /**
     * Starts as an empty list, so the getter gives a usable list until setActionChoices replaces
     * it; the setter stores the reference it is given.
     */
    private ArrayList<String> actionChoices = new ArrayList<>();
    private JSONArray attachmentURL;
    private String actionQuestion;
    /**
     * Backs getContent and setContent and the JSON key content.
     */
    private String description;
    /**
     * Set only through its setter; neither fromJSONObject nor getJSONObject touches it.
     */
    private JSONObject fullJSJsonObject;
    /**
     * timelimit and time_limit are separate fields with separate accessors, as are file_url and
     * fileUrl, so setting one never changes the other.
     */
    private String timelimit;
    private String results_release_time;
    private String time_limit;
    private int evaluation_started;
    private String evaluation_started_time;
    private String evaluation_end_time;
    private String startTime;
    private String file_url;
    private String fileUrl;
    /**
     * Starts empty, like actionChoices, and the setter likewise replaces the reference.
     */
    private List<QuesListPojo> quesListPojos = new ArrayList<>();
    private String voted;
    private String pollingEndDate;
    /**
     * Normalised by setDisablePoll, so a stored value always contains a space.
     */
    private String disablePoll;
    private String thumb_url;
    private String submitted;
    /**
     * Holds one of the ITEM_* kinds once assigned; its default of 0 matches none of them, and
     * getStringType treats it as "0".
     */
    private int itemType;

    private String type;

    private String qId;

    /**
     * The percentage, level, rank and percentile figures are strings set only through their
     * setters and are not part of either JSON conversion.
     */
    private String percentageUnanswered;

    private String percentagVeryGood;

    private String percentageGood;

    private String percentageAverage;

    private String percentageBelowAverage;

    private String understandingLevel;

    private String numberAnswered;

    private String percentile;

    private String percentageScored;

    private String rank;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return description;
    }

    public void setContent(String content) {
        this.description = content;
    }

    public JSONArray getAttachmentURL() {
        return attachmentURL;
    }

    public void setAttachmentURL(JSONArray attachmentURL) {
        this.attachmentURL = attachmentURL;
    }

    public String getActionQuestion() {
        return actionQuestion;
    }

    public void setActionQuestion(String actionQuestion) {
        this.actionQuestion = actionQuestion;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getSenderDept() {
        return senderDept;
    }

    public void setSenderDept(String senderDept) {
        this.senderDept = senderDept;
    }

    public String getSenderCollege() {
        return senderCollege;
    }

    public void setSenderCollege(String senderCollege) {
        this.senderCollege = senderCollege;
    }

    public String getSenderImage() {
        return senderImage;
    }

    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    public String getTimestamp() {
        return created_at;
    }

    public void setTimestamp(String timestamp) {
        this.created_at = timestamp;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getActionRequired() {
        return actionRequired;
    }

    public void setActionRequired(int actionRequired) {
        this.actionRequired = actionRequired;
    }

    public int getActionChoice() {
        return actionChoice;
    }

    public void setActionChoice(int actionChoice) {
        this.actionChoice = actionChoice;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public ArrayList<String> getActionChoices() {
        return actionChoices;
    }

    public void setActionChoices(ArrayList<String> actionChoices) {
        this.actionChoices = actionChoices;
    }

    /**
     * Linear search that returns the first element whose id equals the given id, or null if none
     * does. An element with a null id is passed over. Any exception, such as a null list or a
     * null id, is printed and also yields null.
     */
    public static NotificationPOJO findPojoInList(ArrayList<NotificationPOJO> list, String id) {
        try {
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).getId())) {
                    return list.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCommentCount() {
        return comment_counts;
    }

    public void setCommentCount(String comment_counts) {
        this.comment_counts = comment_counts;
    }

    public String getIsAnonymousComment() {
        return isAnonymousComment;
    }

    public void setIsAnonymousComment(String isAnonymousComment) {
        this.isAnonymousComment = isAnonymousComment;
    }

    public JSONObject getFullJSJsonObject() {
        return fullJSJsonObject;
    }

    public void setFullJSJsonObject(JSONObject fullJSJsonObject) {
        this.fullJSJsonObject = fullJSJsonObject;
    }

    public String getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(String timelimit) {
        this.timelimit = timelimit;
    }

    public String getResults_release_time() {
        return results_release_time;
    }

    public void setResults_release_time(String results_release_time) {
        this.results_release_time = results_release_time;
    }

    public int getEvaluation_started() {
        return evaluation_started;
    }

    public void setEvaluation_started(int evaluation_started) {
        this.evaluation_started = evaluation_started;
    }

    public String getEvaluation_started_time() {
        return evaluation_started_time;
    }

    public void setEvaluation_started_time(String evaluation_started_time) {
        this.evaluation_started_time = evaluation_started_time;
    }

    public String getEvaluation_end_time() {
        return evaluation_end_time;
    }

    public void setEvaluation_end_time(String evaluation_end_time) {
        this.evaluation_end_time = evaluation_end_time;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public CollegeDetailsPojo getCollege_account() {
        return College_account;
    }

    public void setCollege_account(CollegeDetailsPojo college_account) {
        this.College_account = college_account;
    }

    public List<QuesListPojo> getQuesListPojos() {
        return quesListPojos;
    }

    public void setQuesListPojos(List<QuesListPojo> quesListPojos) {
        this.quesListPojos = quesListPojos;
    }

    public String getVoted() {
        return voted;
    }

    public void setVoted(String voted) {
        this.voted = voted;
    }

    public String getPollingEndDate() {
        return pollingEndDate;
    }

    public void setPollingEndDate(String pollingEndDate) {
        this.pollingEndDate = pollingEndDate;
    }

    public String getDisablePoll() {
        return disablePoll;
    }

    public void setDisablePoll(String disablePoll) {
        // A value without a space is taken as date-only and gets a midnight time part, so "D" is
        // stored as "D 00:00:00" while "D 10:30:00" is kept as given. A null argument throws a
        // NullPointerException here.
        if (disablePoll.contains(" ")) {
            this.disablePoll = disablePoll;
        } else {
            this.disablePoll = disablePoll + " 00:00:00";
        }
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getSubmitted() {
        return submitted;
    }

    public void setSubmitted(String submitted) {
        this.submitted = submitted;
    }

    public Integer getFileCounts() {
        return fileCounts;
    }

    public void setFileCounts(Integer fileCounts) {
        this.fileCounts = fileCounts;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Maps itemType to a string code with a switch. The result matches the constant for video,
     * subjective, coding and assessments (5 to 8), but feedback (3) gives "1" and material (2)
     * gives "2".
     */
    public String getStringType() {
        switch (itemType) {
            case NotificationPOJO.ITEM_NOTIFICATION:
                return "0";

            case NotificationPOJO.ITEM_FEEDBACK:
                return "1";

            case NotificationPOJO.ITEM_MATERIAL:
                return "2";

            case NotificationPOJO.ITEM_VIDEO:
                return "5";

            case NotificationPOJO.ITEM_SUBJECTIVE:
                return "6";

            case NotificationPOJO.ITEM_CODING:
                return "7";

            case NotificationPOJO.ITEM_ASSESSMENTS:
                return "8";
        }

        // Reached for ITEM_TEST, ITEM_SURVEY, an unset 0 or any other value, which all share the
        // notification code "0".
        return "0";
    }

    public String getActionChoiceString() {
        return actionChoiceString;
    }

    public void setActionChoiceString(String actionChoiceString) {
        this.actionChoiceString = actionChoiceString;
    }

    /**
     * Reads snake_case keys. getString, getJSONArray and getInt throw when a key is missing. The
     * catch then stops the remaining assignments, so fields read before the failing key take their
     * new values and later fields keep their old ones.
     */
    public void fromJSONObject(JSONObject jsonObject) {
        try {
            id = jsonObject.getString("id");
            title = jsonObject.getString("title");
            description = jsonObject.getString("content");
            attachmentURL = jsonObject.getJSONArray("attachmentURL");
            actionQuestion = jsonObject.getString("actionQuestion");
            remarks = jsonObject.getString("remarks");
            senderName = jsonObject.getString("sender_name");
            senderDept = jsonObject.getString("sender_role");
            senderCollege = jsonObject.getString("sender_college");
            senderImage = jsonObject.getString("sender_image");
            created_at = jsonObject.getString("timestamp");
            priority = jsonObject.getInt("priority");
            actionRequired = jsonObject.getInt("action_required");
            actionChoice = jsonObject.getInt("action_choices");
            deliveryStatus = jsonObject.getInt("delivery_status");
            // The int result is autoboxed into the Integer field.
            fileCounts = jsonObject.getInt("file_counts");
            // has is checked first, so a missing item_type falls back to ITEM_NOTIFICATION instead
            // of throwing. Since this is the last step, it runs only if every earlier key was
            // present.
            itemType = jsonObject.has("item_type") ? jsonObject.getInt("item_type") : NotificationPOJO.ITEM_NOTIFICATION;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new object on each call and returns null if any put throws. Assuming the usual
     * org.json behaviour, putting a null value drops the key, so fields that are still null do not
     * appear.
     */
    public JSONObject getJSONObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("title", title);
            jsonObject.put("content", description);
            jsonObject.put("attachmentURL", attachmentURL);
            jsonObject.put("actionQuestion", actionQuestion);
            jsonObject.put("remarks", remarks);
            // Sender, action and delivery keys are written in camelCase, unlike the snake_case
            // keys fromJSONObject reads, and file_counts is not written. Feeding this output back
            // to fromJSONObject therefore stops at sender_name.
            jsonObject.put("senderName", senderName);
            jsonObject.put("senderDept", senderDept);
            jsonObject.put("senderCollege", senderCollege);
            jsonObject.put("senderImage", senderImage);
            jsonObject.put("timestamp", created_at);
            jsonObject.put("priority", priority);
            jsonObject.put("actionRequired", actionRequired);
            jsonObject.put("actionChoice", actionChoice);
            jsonObject.put("deliveryStatus", deliveryStatus);
            // Uses the same key that fromJSONObject reads.
            jsonObject.put("item_type", itemType);

            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public String getPercentageUnanswered() {
        return percentageUnanswered;
    }

    public void setPercentageUnanswered(String percentageUnanswered) {
        this.percentageUnanswered = percentageUnanswered;
    }

    public String getPercentagVeryGood() {
        return percentagVeryGood;
    }

    public void setPercentagVeryGood(String percentagVeryGood) {
        this.percentagVeryGood = percentagVeryGood;
    }

    public String getPercentageGood() {
        return percentageGood;
    }

    public void setPercentageGood(String percentageGood) {
        this.percentageGood = percentageGood;
    }

    public String getPercentageAverage() {
        return percentageAverage;
    }

    public void setPercentageAverage(String percentageAverage) {
        this.percentageAverage = percentageAverage;
    }

    public String getPercentageBelowAverage() {
        return percentageBelowAverage;
    }

    public void setPercentageBelowAverage(String percentageBelowAverage) {
        this.percentageBelowAverage = percentageBelowAverage;
    }

    public String getUnderstandingLevel() {
        return understandingLevel;
    }

    public void setUnderstandingLevel(String understandingLevel) {
        this.understandingLevel = understandingLevel;
    }

    public String getNumberAnswered() {
        return numberAnswered;
    }

    public void setNumberAnswered(String numberAnswered) {
        this.numberAnswered = numberAnswered;
    }

    public String getPercentile() {
        return percentile;
    }

    public void setPercentile(String percentile) {
        this.percentile = percentile;
    }

    public String getPercentageScored() {
        return percentageScored;
    }

    public void setPercentageScored(String percentageScored) {
        this.percentageScored = percentageScored;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
