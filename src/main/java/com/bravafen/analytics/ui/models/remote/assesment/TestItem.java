/*
 * Gson fills every field from the matching JSON key. The setters cover title, question count,
 * percentage, correct answers and submission status, so an item built in code can carry those. Id,
 * faculty name and end time come only from parsing and otherwise stay 0 or null.
 */
package com.bravafen.analytics.ui.models.remote.assesment;

import com.google.gson.annotations.SerializedName;

/**
 * A test of a list reply, or an aptitude category built by the tab. A submission status of 1
 * means the student attempted it.
 */
public class TestItem {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("faculty_name")
    private String facultyName;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("questions_count")
    private int questionsCount;
    /**
     * This is text, not a number, whether it was parsed or set, so callers convert it themselves.
     */
    @SerializedName("percentage_scored")
    private String percentageScored;
    @SerializedName("correct_answers")
    private int correctAnswers;
    /**
     * A missing key leaves this at 0, which is not the attempted value 1.
     */
    @SerializedName("submission_status")
    private int submissionStatus;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuestionsCount() {
        return questionsCount;
    }

    public void setQuestionsCount(int questionsCount) {
        this.questionsCount = questionsCount;
    }

    public String getPercentageScored() {
        return percentageScored;
    }

    public void setPercentageScored(String percentageScored) {
        this.percentageScored = percentageScored;
    }

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public void setCorrectAnswers(int correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public int getSubmissionStatus() {
        return submissionStatus;
    }

    public void setSubmissionStatus(int submissionStatus) {
        this.submissionStatus = submissionStatus;
    }
}
