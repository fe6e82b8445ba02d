/*
 * Shared by the study presenters: `api` builds a client on the Python base URL, and `send`
 * enqueues a call and routes the parsed reply to the three callbacks the caller passes, usually
 * references to its view's methods. The callbacks run from Retrofit's callback after `send` has
 * returned, so the caller must not expect a result right away.
 */
package in.welsavio.edwiselystudent.Presenter;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a call of the study screens and reads its JSON reply: status 200 goes to the data callback,
 * 401 ends the session, and any other status shows the server's message.
 */
final class StudyCall {

    /**
     * Receives either the server's own message or the generic error string.
     */
    interface Message {
        void show(String message);
    }

    /**
     * May throw `JSONException`; it is caught with every other failure and reported through the
     * error callback.
     */
    interface Data {
        void read(JSONObject json) throws JSONException;
    }

    /**
     * Only static helpers, so no instance is made.
     */
    private StudyCall() {
    }

    static ApiInterface api(BaseActivity activity) {
        return ApiClient.getClient1(activity, activity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
    }

    static void send(BaseActivity activity, Call<ResponseBody> call, Message expired, Message error, Data data) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body throws here and is caught below.
                    JSONObject json = new JSONObject(response.body().string());
                    int status = json.getInt("status");
                    if (status == 200) {
                        data.read(json);
                    } else if (status == 401) {
                        expired.show(json.getString("message"));
                    } else {
                        error.show(json.getString("message"));
                    }
                } catch (Exception e) {
                    // Exceptions thrown inside `data.read` itself also land here, so a failure in
                    // the success callback shows the generic error.
                    error.show(activity.getString(R.string.strErrorMessage));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                error.show(activity.getString(R.string.strErrorMessage));
            }
        });
    }
}
