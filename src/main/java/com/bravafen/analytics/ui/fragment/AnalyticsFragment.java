/*
 * Shows the analytics screen. It fetches the semesters with their subjects, then the list of tabs
 * the server wants displayed, and adds one tab fragment per recognised name. Both requests go
 * through call, which dismisses the progress dialog, drops replies that arrive once the fragment
 * is detached, reports session expiry and turns errors into toasts. The tabs request is made only
 * from the semesters handler, so semesterWiseSubjects is filled before addTabs reads it. Selecting
 * a tab swaps child fragments in frame_analytics_tab by attaching and detaching, so each tab
 * fragment is created once and reused.
 */
package com.bravafen.analytics.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bravafen.analytics.R;
import com.bravafen.analytics.network.ApiInstance;
import com.bravafen.analytics.network.ApiService;
import com.bravafen.analytics.ui.models.remote.filter.SubjectsItem;
import com.bravafen.analytics.utils.AlertUtil;
import com.bravafen.analytics.utils.CustomProgressDialogWithHint;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The analytics screen: the semester and subject filters and one tab per kind of test.
 */
public class AnalyticsFragment extends Fragment {

    /**
     * The hosting activity hears through this that the session has expired.
     */
    public interface AnalyticsFragmentListener {
        void sessionExpired();
    }

    /**
     * Tab names from the server are kept only if they match one of these, ignoring case: "Coding"
     * is kept, "quiz" is dropped.
     */
    private static final List<String> TAB_NAMES = Arrays.asList("objective", "subjective", "coding", "aptitude");

    ArrayList<String> semesterNames = new ArrayList<>();
    /**
     * Only semesters with at least one subject get an entry here, while semesterNames lists every
     * semester in server order.
     */
    Map<String, ArrayList<SubjectsItem>> semesterWiseSubjects = new HashMap<>();
    /**
     * Tab fragments in the same order as tabLayout's tabs, so a tab position indexes straight into
     * this list.
     */
    private final ArrayList<Fragment> tabs = new ArrayList<>();
    private TabLayout tabLayout;
    private CustomProgressDialogWithHint progressDialog;
    private AnalyticsFragmentListener listener;

    /** The Authorization header value: the token the app stored at sign-in. */
    public static String getToken(Context context) {
        Common_SharedPreferences.init(context);
        return Common_SharedPreferences.getToken();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves listener null; expiry is then shown
        // only by isExpired's return value.
        if (context instanceof AnalyticsFragmentListener) listener = (AnalyticsFragmentListener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analytics_fragment, container, false);
        tabLayout = view.findViewById(R.id.tab_layout_analytics);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Fetches only when no tab fragments exist yet, so the filter and tab requests are not
        // repeated for a fragment that already has its tabs.
        if (tabs.isEmpty()) loadFilterView();
        return view;
    }

    /** Semesters and their subjects first, as every tab starts from them; then the tabs. */
    private void loadFilterView() {
        showProgress(0);
        call(api().getFilterView(getToken(requireContext())), body -> {
            // A reply without a semesters array leaves both collections empty, and addTabs then
            // adds no tab.
            JSONArray semesters = new JSONObject(body).optJSONArray("semesters");
            semesterNames.clear();
            semesterWiseSubjects.clear();
            for (int i = 0; semesters != null && i < semesters.length(); i++) {
                JSONObject semester = semesters.getJSONObject(i);
                ArrayList<SubjectsItem> subjects = new ArrayList<>();
                JSONArray subjectArray = semester.optJSONArray("subjects");
                for (int j = 0; subjectArray != null && j < subjectArray.length(); j++) {
                    subjects.add(new Gson().fromJson(subjectArray.getJSONObject(j).toString(), SubjectsItem.class));
                }
                // getString throws when semester_name is absent; call's catch then shows a toast,
                // and the tabs request is never made.
                String name = semester.getString("semester_name");
                semesterNames.add(name);
                if (!subjects.isEmpty()) semesterWiseSubjects.put(name, subjects);
            }
            // Chained here rather than started in parallel, because addTabs needs
            // semesterWiseSubjects filled.
            call(api().getDisplayTabs(getToken(requireContext())), this::addTabs);
        });
    }

    private void addTabs(String body) throws Exception {
        JSONArray names = new JSONObject(body).optJSONArray("tabs");
        // A tab loads with the first semester that has subjects, so none is added without one.
        for (int i = 0; names != null && !semesterWiseSubjects.isEmpty() && i < names.length(); i++) {
            String name = names.getString(i);
            if (!TAB_NAMES.contains(name.toLowerCase(Locale.ROOT))) continue;
            tabs.add(AnalyticsAllTestTabFragment.getInstance(name));
            // Selects only the first tab accepted. Selecting it fires onTabSelected, which shows
            // it through showTab(0).
            tabLayout.addTab(tabLayout.newTab().setText(name), tabs.size() == 1);
        }
    }

    /** Attaches the chosen tab and detaches the shown one; each tab keeps its state. */
    private void showTab(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            Fragment tab = tabs.get(i);
            if (i == position) {
                // isDetached is checked first because a detached fragment no longer counts as
                // added, so the add branch would otherwise add it a second time.
                if (tab.isDetached()) transaction.attach(tab);
                else if (!tab.isAdded()) transaction.add(R.id.frame_analytics_tab, tab, "tab_" + i);
            } else if (tab.isAdded()) {
                // Only currently added fragments are detached; fragments already detached or never
                // added are left alone.
                transaction.detach(tab);
            }
        }
        // commit schedules the change rather than applying it at once.
        transaction.commit();
    }

    public void showProgress(int hint) {
        // At most one dialog exists at a time: while one is showing, further calls do nothing, and
        // none is made once the fragment has no context.
        if (progressDialog == null && getContext() != null) {
            progressDialog = new CustomProgressDialogWithHint(getContext(), hint);
            progressDialog.show();
        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that the next showProgress creates a fresh dialog.
            progressDialog = null;
        }
    }

    /** True when the reply says the session expired ("status" 401); the host is then told. */
    public boolean isExpired(String responseBody) {
        try {
            // optString yields "401" for both the string and the number 401. A reply that is not a
            // JSON object, or that has another status, counts as not expired.
            if (!"401".equals(new JSONObject(responseBody).optString("status"))) return false;
        } catch (Exception notAnObject) {
            return false;
        }
        if (listener != null) listener.sessionExpired();
        return true;
    }

    private interface BodyHandler {
        /**
         * May throw, so that JSON errors inside a handler end up in call's catch block instead of
         * crashing.
         */
        void handle(String body) throws Exception;
    }

    private static ApiService api() {
        // Asks ApiInstance's Retrofit instance for an ApiService on each call.
        return ApiInstance.getRetrofitInstance().create(ApiService.class);
    }

    /** Runs the call; an unexpired reply goes to the handler, a failed one to a toast. */
    private void call(Call<JsonElement> call, BodyHandler handler) {
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                // Dismissed before the isAdded check, so the dialog closes even when the reply is
                // then ignored.
                dismissProgress();
                // A reply arriving after the fragment has left its activity is dropped, because
                // handlers use requireContext and the tab layout.
                if (!isAdded()) return;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // JsonElement's toString gives the reply as JSON text, which the handlers
                        // parse with org.json.
                        String body = response.body().toString();
                        if (!isExpired(body)) handler.handle(body);
                    } else {
                        // A non-2xx reply or an empty body shows the HTTP code with the error
                        // message that AlertUtil extracts.
                        AlertUtil.showQuickToast(getActivity(), response.code() + " " + AlertUtil.getErrorMessage(response.errorBody()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AlertUtil.showQuickToast(getActivity(), "Exception!");
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Reached on a transport failure or an error while processing the reply; the
                // dialog is closed and the reason is shown.
                dismissProgress();
                AlertUtil.showQuickToast(getActivity(), AlertUtil.getErrorMessage(t));
            }
        });
    }
}
