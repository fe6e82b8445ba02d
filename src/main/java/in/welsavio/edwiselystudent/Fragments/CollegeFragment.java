/*
 * Fills the classroom feed list from the server's classroom/feed reply. onCreateView wires the
 * list to a MaterialsAdapter over the items field, and onResume calls loadFeed, whose callback
 * parses the reply and hands its data array to showFeed. showFeed rebuilds items in place,
 * overlays the comment counts and submitted flags kept on the device, then refreshes the adapter
 * and the empty label.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import in.welsavio.edwiselystudent.Adapters.MaterialsAdapter;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.NotificationPOJO;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The classroom tab: the class's feed of notifications, materials, tests and surveys. It loads
 * each time it is shown, so a comment or a submitted feedback or test shows on return. After a
 * comment, HomeActivity rebuilds it with the argument "Adapterposition", the row to scroll back to.
 */
public class CollegeFragment extends Fragment {

    /**
     * The adapter holds this same list, so it is cleared and refilled rather than replaced; a new
     * list would leave the adapter showing the old rows.
     */
    private final List<NotificationPOJO> items = new ArrayList<>();
    private MaterialsAdapter adapter;
    private RecyclerView feed;
    private TextView empty;
    private Common_Functions com;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_college, container, false);
        com = new Common_Functions(requireActivity());
        feed = view.findViewById(R.id.rvClassroomFeed);
        empty = view.findViewById(R.id.tvClassroomEmpty);
        feed.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaterialsAdapter(requireActivity(), items);
        feed.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFeed();
    }

    private void loadFeed() {
        Common_SharedPreferences.init(requireContext());
        ApiClient.getClient1(getContext(), getString(R.string.api_base_url_python)).create(ApiInterface.class)
                .getClassroomFeed(Common_SharedPreferences.getToken()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The reply can arrive after the fragment has left its activity; getString
                        // and the dialogs need it attached, so such replies are dropped.
                        if (!isAdded()) return;
                        if (response.body() == null) {
                            com.showAlertDialogOK(getString(R.string.strErrorMessage));
                            return;
                        }
                        try {
                            JSONObject reply = new JSONObject(response.body().string());
                            // The status checked is the one inside the JSON body, not the HTTP
                            // code: 401 ends the session, and anything other than 200 shows the
                            // server's message.
                            int status = reply.getInt("status");
                            if (status == 401) {
                                com.LoginExpired(reply.getString("message"));
                            } else if (status != 200) {
                                com.showAlertDialogOK(reply.getString("message"));
                            } else {
                                showFeed(reply.getJSONArray("data"));
                            }
                        } catch (JSONException | IOException e) {
                            // A body that is not JSON, or that lacks status, message or data,
                            // lands here and shows the generic error.
                            e.printStackTrace();
                            com.showAlertDialogOK(getString(R.string.err_msg));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (isAdded()) com.showAlertDialogOK(getString(R.string.strErrorMessage));
                    }
                });
    }

    /**
     * Throws JSONException on a malformed entry, which loadFeed reports as the generic error.
     */
    private void showFeed(JSONArray data) throws JSONException {
        items.clear();
        for (int i = 0; i < data.length(); i++) {
            JSONObject json = data.getJSONObject(i);
            NotificationPOJO item = new NotificationPOJO();
            item.fromJSONObject(json);
            item.setFullJSJsonObject(json);
            // The count stored when the item's comments were last read, else the server's.
            int stored = com.readCommentsCount(item.getStringType(), item.getId());
            // readCommentsCount gives a negative number when nothing is stored: a stored 3 shows
            // "3" even if the server says 5, while -1 falls back to comment_counts, or "0" if that
            // key is absent.
            item.setCommentCount(stored >= 0 ? String.valueOf(stored) : json.optString("comment_counts", "0"));
            boolean feedback = item.getItemType() == NotificationPOJO.ITEM_FEEDBACK;
            // Only feedback and subjective-test items get a submitted flag set here.
            if (feedback || item.getItemType() == NotificationPOJO.ITEM_SUBJECTIVE) {
                // Submitted when either the server says 1 or the device recorded a submission
                // under the item's id and kind, so a submission made on this device shows even
                // while the server still reports 0.
                boolean submitted = json.optInt("submitted") == 1
                        || com.readSubmitted(item.getId(), feedback ? "Feedback" : "Subjective");
                item.setSubmitted(submitted ? "1" : "0");
            }
            items.add(item);
        }
        adapter.notifyDataSetChanged();
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // Set only when HomeActivity rebuilt the tab after a comment; getInt gives 0 if the key is
        // missing, which scrolls to the top.
        if (getArguments() != null) {
            feed.scrollToPosition(getArguments().getInt("Adapterposition"));
        }
    }
}
