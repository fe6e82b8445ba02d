package in.welsavio.edwiselystudent.Contracts;

import org.json.JSONObject;

import java.util.ArrayList;

import in.welsavio.edwiselystudent.BaseActivity;

public interface TestScannerContract {

    interface View {
        void ErrorLoadingData(String message);

        void SessionExpired(String message);

        void UpdateError();

        /** The reply with the test's questions, to be read as TestQuestionsResp. */
        void showResultsData(JSONObject jsonObject);
    }

    interface Preseneter {
        void init(View view, BaseActivity activity);

        void getQuestiionsData(String token, String testId);

        /** Sends the answer photos (local file paths) of a question of the test loaded last. */
        void SubmitTestScanning(String token, String subjectId, String questionId, String answer, ArrayList<String> newImagePaths);
    }
}
