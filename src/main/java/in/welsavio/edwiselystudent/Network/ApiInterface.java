/*
 * Declares the app's REST endpoints for Retrofit, which builds the calls from the annotations
 * using the client made by ApiClient. Paths have no leading slash, so they resolve under the base
 * URL's path. Since ApiClient adds no converter, every call returns the raw ResponseBody, bodies
 * must be RequestBody or multipart parts, and field and query values are sent as their toString
 * text.
 */
package in.welsavio.edwiselystudent.Network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app's API. Each call takes the stored token as its Authorization header and returns the raw
 * JSON reply.
 */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("notifications/comments/add")
    Call<ResponseBody> addNotificationComments(@Header("Authorization") String token,
                                               @Field("notification_id") String notificationId,
                                               @Field("comment") String comment);

    @FormUrlEncoded
    @POST("surveys/comments/add")
    Call<ResponseBody> addSurveyComments(@Header("Authorization") String token,
                                         @Field("survey_id") String surveyId,
                                         @Field("comment") String comment);

    @FormUrlEncoded
    @POST("materials/comments/add")
    Call<ResponseBody> addMaterialComments(@Header("Authorization") String token,
                                           @Field("material_id") String materialId,
                                           @Field("comment") String comment);

    /**
     * Comment lists are read with GET and the id as a query parameter; the keys here are
     * notifications_id and materials_id, unlike the add calls' field names.
     */
    @GET("notifications/comments")
    Call<ResponseBody> getNotificationComments(@Header("Authorization") String token,
                                               @Query("notifications_id") String notificationId);

    @GET("surveys/comments")
    Call<ResponseBody> getSurveysComments(@Header("Authorization") String token,
                                          @Query("survey_id") String surveyId);

    @GET("materials/comments")
    Call<ResponseBody> getMaterialComments(@Header("Authorization") String token,
                                           @Query("materials_id") String materialId);

    /**
     * The caller builds the request body, its content type included; Retrofit sends it unchanged.
     */
    @POST("student/resume")
    Call<ResponseBody> downloadResume(@Header("Authorization") String token, @Body RequestBody params);

    @GET("classroom/feed")
    Call<ResponseBody> getClassroomFeed(@Header("Authorization") String token);

    /**
     * Multipart call carrying one prebuilt part; Java tells it apart from the three-argument
     * getFeedback below by its parameter list.
     */
    @Multipart
    @POST("feedback/questions")
    Call<ResponseBody> getFeedback(@Header("Authorization") String token, @Part MultipartBody.Part feedbackId);

    // The answers go as the JSON text of {question id: option id}.
    @FormUrlEncoded
    @POST("feedback/submit")
    Call<ResponseBody> submitSurvey(@Header("Authorization") String token, @Field("survey_id") String surveyId,
                                    @Field("question_answers") JSONObject answers);

    /**
     * All four values go as form fields; Retrofit leaves a field out of the form when its value is
     * null.
     */
    @FormUrlEncoded
    @POST("report")
    Call<ResponseBody> reportItem(@Header("Authorization") String token,
                                  @Field("type") String type,
                                  @Field("material_id") String materialId,
                                  @Field("from_click") String fromClick,
                                  @Field("reason") String reason);

    @GET("student/profile")
    Call<ResponseBody> getProfile(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("student/profile/update")
    Call<ResponseBody> updateProfile(@Header("Authorization") String token, @Field("name") String name);

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null sub_ids sends the
     * request without it.
     */
    @GET("student/test_history")
    Call<ResponseBody> getTestHistory(@Header("Authorization") String token, @Query("sub_ids") String subjectIds);

    @GET("student/bookmarks")
    Call<ResponseBody> getBookmarks(@Header("Authorization") String token);

    @GET("student/career_subjects")
    Call<ResponseBody> getCareerSubjects(@Header("Authorization") String token);

    // type is "test" or "survey"; without an id the latest one comes.
    @GET("student/live_assessment")
    Call<ResponseBody> getLiveAssessment(@Header("Authorization") String token, @Query("type") String type,
                                         @Query("id") String id);

    /**
     * The question of the day is read here; its answer and bookmark calls below send ids as ints,
     * which Retrofit turns into their decimal text.
     */
    @GET("questionoftheday")
    Call<ResponseBody> getQuestionOfTheDay(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST("questionoftheday/answer")
    Call<ResponseBody> SubmitQuestionOftheDay(@Header("Authorization") String token,
                                              @Field("question_id") int questionId,
                                              @Field("selected_option") int selectedOption);

    @FormUrlEncoded
    @POST("questionoftheday/bookmark")
    Call<ResponseBody> bookmarkQuestionOfTheDay(@Header("Authorization") String token,
                                                @Field("question_id") int questionId,
                                                @Field("is_bookmarked") int isBookmarked);

    /**
     * The study calls below cover the subject list, one subject's units, content by type and id, a
     * deck's cards, and bookmark add and delete by type and item id.
     */
    @GET("study/subjects")
    Call<ResponseBody> getStudySubjects(@Header("Authorization") String token);

    @GET("study/units")
    Call<ResponseBody> getSubjectTree(@Header("Authorization") String token, @Query("subject_id") String subjectId);

    @GET("study/content")
    Call<ResponseBody> getStudyContent(@Header("Authorization") String token, @Query("type") String type,
                                       @Query("id") String id);

    @GET("study/deck")
    Call<ResponseBody> getDeckCards(@Header("Authorization") String token, @Query("deck_id") String deckId);

    @FormUrlEncoded
    @POST("study/bookmarks/add")
    Call<ResponseBody> addStudyBookmark(@Header("Authorization") String token, @Field("type") String type,
                                        @Field("item_id") String itemId);

    @FormUrlEncoded
    @POST("study/bookmarks/delete")
    Call<ResponseBody> deleteStudyBookmark(@Header("Authorization") String token, @Field("type") String type,
                                           @Field("item_id") String itemId);

    /** A flash card's HTML, at a whole URL or one relative to the base. */
    @GET
    Call<ResponseBody> downloadHtmlFile(@Url String url);

    /**
     * Overload of getFeedback with section and unit parts, for a unit's feedback form.
     */
    @Multipart
    @POST("study/unit-feedback")
    Call<ResponseBody> getFeedback(@Header("Authorization") String token, @Part MultipartBody.Part sectionId,
                                   @Part MultipartBody.Part unitId);

    // The answers go as the JSON text of [{question id: option id}, ...].
    @Multipart
    @POST("study/unit-feedback/submit")
    Call<ResponseBody> submitFeedback(@Header("Authorization") String token, @Part MultipartBody.Part answers,
                                      @Part MultipartBody.Part feedbackId);

    /**
     * Subjective tests are read by test_id here and answered one question per multipart call, each
     * image a separate part in the list.
     */
    @GET("subjective/test/details")
    Call<ResponseBody> getSubjectiveTestDetails(@Header("Authorization") String token, @Query("test_id") String testId);

    // One question's answer: its photos go as "answer_url" file parts.
    @Multipart
    @POST("subjective/test/answer")
    Call<ResponseBody> submitSubjectiveTestAnswer(@Header("Authorization") String token, @Part MultipartBody.Part questionnaireId,
                                                  @Part MultipartBody.Part subjectId, @Part MultipartBody.Part questionId,
                                                  @Part List<MultipartBody.Part> images);

    /**
     * The scanner's questions are read by test_id; submitTestScanning then sends one question's
     * answer text and photos, each field as its own prebuilt part.
     */
    @GET("test/scanner/questions")
    Call<ResponseBody> getTestScannerQuestions(@Header("Authorization") String token, @Query("test_id") String testId);

    /**
     * Retrofit adds each element of the images list as its own part, so an empty list adds none.
     */
    @Multipart
    @POST("test/scanner/submit")
    Call<ResponseBody> submitTestScanning(@Header("Authorization") String token, @Part MultipartBody.Part testId,
                                          @Part MultipartBody.Part subjectId, @Part MultipartBody.Part questionId,
                                          @Part MultipartBody.Part answer, @Part List<MultipartBody.Part> images);
}
