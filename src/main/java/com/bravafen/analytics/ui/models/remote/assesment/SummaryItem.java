/*
 * Gson fills these read-only fields from the JSON keys named in the annotations, and a key missing
 * from the reply leaves its field at 0 or null.
 */
package com.bravafen.analytics.ui.models.remote.assesment;

import com.google.gson.annotations.SerializedName;

/**
 * The summary of a test list reply: tests, attempts, minutes spent and the average percentage.
 */
public class SummaryItem {
    @SerializedName("total_tests")
    private int totalTests;
    @SerializedName("total_submissions")
    private int totalSubmissions;
    @SerializedName("minutes_spent")
    private double minutesSpent;
    /**
     * Kept as the text the reply sends, so turning it into a number is up to the reader.
     */
    @SerializedName("average_percentage")
    private String averagePercentage;

    public int getTotalTests() {
        return totalTests;
    }

    public int getTotalSubmissions() {
        return totalSubmissions;
    }

    public double getMinutesSpent() {
        return minutesSpent;
    }

    public String getAveragePercentage() {
        return averagePercentage;
    }
}
