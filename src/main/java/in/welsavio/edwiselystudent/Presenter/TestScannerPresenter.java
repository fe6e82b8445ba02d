/*
 * Two requests share one reply handler. `getQuestiionsData` loads a test's questions and remembers
 * its id, and `SubmitTestScanning` uploads one answer with its photos under that id. Order
 * matters: a submit before any question load sends the field's initial value as the test id. The
 * `Reply` flag decides whether a 200 reply reaches the view, and only the question load sets it.
 */
package in.welsavio.edwiselystudent.Presenter;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.TestScannerContract;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads a scanned test's questions and sends the photos of its answers, telling the view what the
 * server answered.
 */
public class TestScannerPresenter implements TestScannerContract.Preseneter {

    private TestScannerContract.View view;
    private BaseActivity activity;
    /**
     * Written by `getQuestiionsData` and read by `SubmitTestScanning`; holds the last test loaded.
     */
    private String testId = "";

    @Override
    public void init(TestScannerContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Builds a new client on the Python base URL for each request.
     */
    private ApiInterface api() {
        return ApiClient.getClient1(activity, activity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
    }

    @Override
    public void getQuestiionsData(String token, String testId) {
        // Stored before the request is sent, so even a failed load changes the id later submits
        // use.
        this.testId = testId;
        api().getTestScannerQuestions(token, testId).enqueue(new Reply(true));
    }

    @Override
    public void SubmitTestScanning(String token, String subjectId, String questionId, String answer, ArrayList<String> newImagePaths) {
        // One part per path, all under the same field name "answer_images"; an empty list sends
        // the answer with no images.
        List<MultipartBody.Part> images = new ArrayList<>();
        for (String path : newImagePaths) {
            File file = new File(path);
            images.add(MultipartBody.Part.createFormData("answer_images", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file)));
        }
        // `testId`, `subjectId`, `questionId` and `answer` go as plain form parts beside the image
        // parts.
        api().submitTestScanning(token, MultipartBody.Part.createFormData("test_id", testId),
                MultipartBody.Part.createFormData("subject_id", subjectId),
                MultipartBody.Part.createFormData("question_id", questionId),
                MultipartBody.Part.createFormData("answer", answer), images).enqueue(new Reply(false));
    }

    /** A status of 200 hands the questions on (when asked for), 401 ends the session. */
    private class Reply implements Callback<ResponseBody> {
        /**
         * True only for the question load, whose reply data the view needs.
         */
        private final boolean questions;

        Reply(boolean questions) {
            this.questions = questions;
        }

        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                int status = jsonObject.getInt("status");
                if (status == 200) {
                    // A successful submit calls no view method at all.
                    if (questions) view.showResultsData(jsonObject);
                } else if (status == 401) {
                    view.SessionExpired(jsonObject.getString("message"));
                } else {
                    view.ErrorLoadingData(jsonObject.getString("message"));
                }
            } catch (Exception e) {
                // Covers a null body, non-JSON text, missing keys and exceptions thrown by the
                // view.
                view.UpdateError();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            view.UpdateError();
        }
    }
}
