/*
 * Gson fills the three read-only fields from the reply's keys. With no setters, a subject can only
 * come from parsing, and a missing key leaves 0 or null.
 */
package com.bravafen.analytics.ui.models.remote.filter;

import com.google.gson.annotations.SerializedName;

/**
 * A subject of a semester in the filterView reply.
 */
public class SubjectsItem {
    @SerializedName("subject_master_id")
    private int subjectMasterId;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("subject_semester_id")
    private int subjectSemesterId;

    public int getSubjectMasterId() {
        return subjectMasterId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getSubjectSemesterId() {
        return subjectSemesterId;
    }
}
