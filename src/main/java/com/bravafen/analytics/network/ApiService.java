/*
 * Declares the analytics API endpoints as Retrofit GET calls, each returning the raw response body
 * as a Gson JsonElement and leaving the parsing to callers. Every method takes the Authorization
 * header value as its first argument. Eight of them also take a subjects query value, and the list
 * views and aptitude summary take from_date and to_date. Retrofit generates the implementation,
 * and these relative paths resolve against the base URL set in ApiInstance.
 */
package com.bravafen.analytics.network;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * selectedSubIds is sent as one query value, so several subject ids must already be combined
     * into a single string; Retrofit leaves out a query parameter whose value is null.
     */
    @GET("analytics/getPerformanceStats")
    Call<JsonElement> getOverAllStats(@Header("Authorization") String authorisation,
                                      @Query("subjects") String selectedSubIds);

    @GET("analytics/getSubjectsPerformance")
    Call<JsonElement> getSubjectsPerformance(@Header("Authorization") String authorisation,
                                             @Query("subjects") String selectedSubIds);

    @GET("analytics/getMCQSummary")
    Call<JsonElement> getMCQSummary(@Header("Authorization") String authorisation,
                                    @Query("subjects") String selectedSubIds);


    /**
     * The aptitude summary is filtered by date range alone and has no subjects parameter, unlike
     * the three list views below.
     */
    @GET("analytics/aptitudeSummary")
    Call<JsonElement> getAptitude(@Header("Authorization") String authorisation,
                                  @Query("from_date") String fromDate,
                                  @Query("to_date") String toDate);

    @GET("analytics/codingListView")
    Call<JsonElement> getCoding(@Header("Authorization") String authorisation,
                                @Query("from_date") String fromDate,
                                @Query("to_date") String toDate,
                                @Query("subjects") String selectedSubIds);

    @GET("analytics/objectiveListView")
    Call<JsonElement> getObjectives(@Header("Authorization") String authorisation,
                                    @Query("from_date") String fromDate,
                                    @Query("to_date") String toDate,
                                    @Query("subjects") String selectedSubIds);

    @GET("analytics/subjectiveListView")
    Call<JsonElement> getSubjectives(@Header("Authorization") String authorisation,
                                     @Query("from_date") String fromDate,
                                     @Query("to_date") String toDate,
                                     @Query("subjects") String selectedSubIds);

    @GET("analytics/getCodingSummary")
    Call<JsonElement> getCodingSummary(@Header("Authorization") String authorisation,
                                       @Query("subjects") String selectedSubIds);

    @GET("analytics/getSubjectiveSummary")
    Call<JsonElement> getSubjectiveSummary(@Header("Authorization") String authorisation,
                                           @Query("subjects") String selectedSubIds);

    /**
     * filterView, displayTabs and displayButtons send only the Authorization header, with no query
     * parameters.
     */
    @GET("analytics/filterView")
    Call<JsonElement> getFilterView(@Header("Authorization") String authorisation);

    @GET("analytics/displayTabs")
    Call<JsonElement> getDisplayTabs(@Header("Authorization") String authorisation);

    /**
     * Takes a single subject_semester id instead of the subjects value used by most other
     * endpoints.
     */
    @GET("analytics/getTopicsAnalysis")
    Call<JsonElement> getTopicPerformance(@Header("Authorization") String authorisation,
                                          @Query("subject_semester") String subjectSemesterId);

    @GET("analytics/displayButtons")
    Call<JsonElement> getDisplayButtons(@Header("Authorization") String authorisation);
}
