/*
 * Toggles the bookmark of the question of the day. `init` stores the view and activity, and
 * `bookMarkItemNew` uses them to build a client on the Python base URL and send the flipped flag.
 * The reply's status text decides which view callback runs. An unreadable reply and a network
 * failure both end in `UpdateError`.
 */
package in.welsavio.edwiselystudent.Presenter;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.BookmarkContract;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds or removes the bookmark of the question of the day and tells the view once the server
 * has stored the new state.
 */
public class BookmarkPresenter implements BookmarkContract.Presenter {

    /**
     * Must be set by `init` before `bookMarkItemNew`, since the reply callbacks call it later.
     */
    private BookmarkContract.View view;
    private BaseActivity activity;

    @Override
    public void init(BookmarkContract.View view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void bookMarkItemNew(int position, JSONObject itemObject, String id, String type, String currentStatus, String token, int itemId) {
        // Only an exact "0" counts as unset, so "0" becomes "1" and any other value, null
        // included, becomes "0".
        String newStatus = "0".equals(currentStatus) ? "1" : "0";
        ApiInterface api = ApiClient.getClient1(activity, activity.getString(R.string.api_base_url_python)).create(ApiInterface.class);
        // `newStatus` is always "0" or "1", so `parseInt` cannot throw here; `position`, `id` and
        // `type` are not sent, only handed back to the view.
        api.bookmarkQuestionOfTheDay(token, itemId, Integer.parseInt(newStatus)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A missing body or a non-JSON reply throws here and is handled by the catch
                    // below.
                    JSONObject reply = new JSONObject(response.body().string());
                    // The status is compared as text here, unlike the numeric `getInt` checks in
                    // the other presenters.
                    String status = reply.getString("status");
                    if (status.equals("200")) {
                        // The view gets `newStatus`, the state the server has just stored, not the
                        // one the caller passed in.
                        view.onItemBookmarked(position, itemObject, id, newStatus, type);
                    } else if (status.equals("401")) {
                        view.SessionExpired(reply.getString("message"));
                    } else {
                        view.ErrorLoadingData(reply.getString("message"));
                    }
                } catch (Exception e) {
                    view.UpdateError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.UpdateError();
            }
        });
    }
}
