/*
 * Acts as the view of HomeModulePresenter for the study tab: onCreateView asks it for all
 * subjects, and the View methods below receive JSON text and turn it into rows or screens.
 * loadSubjectList builds the recently viewed deck strip and one row per subject, tagged with the
 * subject's id; loadAdapterView finds that row by tag and fills in its units and sub-topics. A
 * unit or topic tap records the subject, unit and kind in fields that loadLearningContent then
 * reads to build the ViewAllDocumentsActivity intent. Deck taps, bookmark toggles and reports
 * arrive through RecentlyViewedItemListener.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import in.welsavio.edwiselystudent.Activities.QuestionsActivityTopic;
import in.welsavio.edwiselystudent.Activities.RecFlashCardsActvity;
import in.welsavio.edwiselystudent.Activities.ReportActivity;
import in.welsavio.edwiselystudent.Activities.ViewAllDocumentsActivity;
import in.welsavio.edwiselystudent.Adapters.RecentlyViewedCardAdapter;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.HomeModuleContract;
import in.welsavio.edwiselystudent.Interfaces.RecentlyViewedItemListener;
import in.welsavio.edwiselystudent.Presenter.HomeModulePresenter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.DecksItem;
import in.welsavio.edwiselystudent.pojos.subjectsResponse.SubjectsItem;
import in.welsavio.edwiselystudent.pojos.unitResponse.Response;

import org.parceler.Parcels;

import java.util.List;

/**
 * The study tab: the student's recently viewed flash-card decks and subjects. A subject's name
 * shows its units and their sub-topics; a unit or sub-topic opens its learning content, a deck its
 * cards.
 */
public class HomeFragmentNew extends BaseFragment implements HomeModuleContract.View, RecentlyViewedItemListener {

    /**
     * Request code for the report screen, so onActivityResult handles only results from that
     * screen.
     */
    private static final int REPORT_REQUEST = 5432;

    /**
     * Kept so later callbacks can reach the deck recycler after onCreateView has returned.
     */
    private View view;
    private LinearLayout llSubjects;
    private HomeModulePresenter presenter;
    private RecentlyViewedCardAdapter recentlyViewedAdapter;
    private List<DecksItem> recentlyViewed;
    // The subject and unit of the content asked for last, and whether a sub-topic's was asked for.
    private String openSubjectId, openUnitId;
    /**
     * True for a sub-topic, whose content is passed on as raw JSON text; false for a unit, whose
     * content is parsed first.
     */
    private boolean openTopic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.fragment_home_new, container, false);
        llSubjects = view.findViewById(R.id.llSubjects);
        ((RecyclerView) view.findViewById(R.id.rvRecentlyViewed))
                .setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        presenter = new HomeModulePresenter();
        presenter.init(this, (BaseActivity) context);
        presenter.getAllSubjectsData(Common_SharedPreferences.getToken(), "", "");
        return view;
    }

    @Override
    public void loadSubjectList(String pojo) {
        // The reply holds recently_viewed, a list of decks, and data, a list of subjects; Gson
        // maps each into its item type.
        JsonObject json = JsonParser.parseString(pojo).getAsJsonObject();
        Gson gson = new Gson();
        recentlyViewed = gson.fromJson(json.get("recently_viewed"), new TypeToken<List<DecksItem>>() {}.getType());
        // The adapter is built over recentlyViewed itself, so onRVIDeckSelected can look up
        // positions in the same list.
        recentlyViewedAdapter = new RecentlyViewedCardAdapter(context, recentlyViewed, this);
        ((RecyclerView) view.findViewById(R.id.rvRecentlyViewed)).setAdapter(recentlyViewedAdapter);
        List<SubjectsItem> subjects = gson.fromJson(json.get("data"), new TypeToken<List<SubjectsItem>>() {}.getType());
        // Old rows are removed first so a repeated reply does not add a second copy of each
        // subject.
        llSubjects.removeAllViews();
        StringBuilder subjectIds = new StringBuilder();
        for (SubjectsItem subject : subjects) {
            View row = getLayoutInflater().inflate(R.layout.study_subject_item, llSubjects, false);
            String subjectId = String.valueOf(subject.getId());
            // Builds a comma-separated id list with no leading comma: ids 3, 7 and 9 give "3,7,9".
            subjectIds.append(subjectIds.length() == 0 ? "" : ",").append(subjectId);
            // The tag is the id as text, which loadAdapterView uses to find this row again.
            row.setTag(subjectId);
            TextView name = row.findViewById(R.id.tvSubjectName);
            name.setText(subject.getName());
            // subjectId is a fresh local on each loop pass, so each row's listener asks for its
            // own subject's units.
            name.setOnClickListener(v -> presenter.getSubjectTree(Common_SharedPreferences.getToken(), subjectId, "units"));
            llSubjects.addView(row);
        }
        // Shared statically; an empty subject list leaves it an empty string.
        Common_Functions.SUBJECT_IDS = subjectIds.toString();
    }

    /** A subject's units, each followed by its sub-topics, under that subject's name. */
    @Override
    public void loadAdapterView(String pojo) {
        JsonObject json = JsonParser.parseString(pojo).getAsJsonObject();
        String subjectId = json.get("subject_id").getAsString();
        // subject_id must equal a tag set in loadSubjectList; findViewWithTag compares with
        // equals, so the subject's row must still be under llSubjects.
        LinearLayout units = llSubjects.findViewWithTag(subjectId).findViewById(R.id.llUnits);
        // Cleared so a second tap on the subject replaces its units instead of repeating them.
        units.removeAllViews();
        for (JsonElement u : json.getAsJsonArray("data")) {
            JsonObject unit = u.getAsJsonObject();
            String unitId = unit.get("id").getAsString();
            // A unit row's feedback link opens QuestionsActivityTopic with the unit's id as text.
            addRow(units, unit.get("name").getAsString(), subjectId, unitId, unit.get("id").getAsInt(), "unit")
                    .findViewById(R.id.tvUnitFeedback).setOnClickListener(v ->
                            startActivity(new Intent(context, QuestionsActivityTopic.class).putExtra("unit_id", unitId)));
            for (JsonElement t : unit.getAsJsonArray("topics")) {
                JsonObject topic = t.getAsJsonObject();
                View row = addRow(units, topic.get("title").getAsString(), subjectId, unitId, topic.get("id").getAsInt(), "topic");
                // Sub-topic rows have no feedback link and are indented 48 pixels from the start
                // edge, putting them visually under their unit.
                row.findViewById(R.id.tvUnitFeedback).setVisibility(View.GONE);
                row.setPaddingRelative(48, 0, 0, 0);
            }
        }
    }

    /**
     * Inflates one row, adds it to parent and returns it so the caller can adjust it.
     */
    private View addRow(LinearLayout parent, String title, String subjectId, String unitId, int id, String type) {
        View row = getLayoutInflater().inflate(R.layout.study_unit_item, parent, false);
        TextView name = row.findViewById(R.id.tvUnitName);
        name.setText(title);
        name.setOnClickListener(v -> {
            // The three fields are set before the request because loadLearningContent reads them
            // to build its intent; a later tap overwrites them.
            openSubjectId = subjectId;
            openUnitId = unitId;
            openTopic = type.equals("topic");
            presenter.getUnitContent(Common_SharedPreferences.getToken(), id, title, "study", type, subjectId);
        });
        parent.addView(row);
        return row;
    }

    @Override
    public void loadLearningContent(String responce) {
        // Uses the subject and unit recorded by the last tap in addRow.
        Intent intent = new Intent(context, ViewAllDocumentsActivity.class)
                .putExtra("unit_id", openUnitId)
                .putExtra("sub_id", openSubjectId);
        // A sub-topic's reply is passed as text; a unit's is parsed into unitResponse.Response and
        // wrapped with Parcels.
        if (openTopic) {
            intent.putExtra("UnitContentDocs_Sub", responce);
        } else {
            intent.putExtra("UnitContentDocs", Parcels.wrap(new Gson().fromJson(responce, Response.class)));
        }
        startActivity(intent);
    }

    @Override
    public void onRVIDeckSelected(DecksItem item) {
        // List.indexOf uses DecksItem's equals and gives -1 if the item is not in recentlyViewed.
        presenter.getDataforDeckRecentlyViewed(recentlyViewed.indexOf(item), item);
    }

    @Override
    public void startFlashCardActvityRecVwd(JsonObject responce, DecksItem decksItem, int position) {
        // Recently viewed decks open the same way as others, with the type fixed to
        // recently_viewed and the position not passed on.
        startFlashCardActvity(responce, decksItem, "recently_viewed");
    }

    @Override
    public void startFlashCardActvity(JsonObject responce, DecksItem decksItem, String type) {
        startActivity(new Intent(context, RecFlashCardsActvity.class)
                .putExtra("deckResponse", responce.toString())
                .putExtra("deckName", decksItem.getName()));
    }

    /** The tag is "<position>___<1 if bookmarked, else 0>". */
    @Override
    public void onRVIBookmark(String tag, DecksItem item) {
        // For tag "4___1" pos is 4 and the deck is bookmarked, so the tap deletes the bookmark;
        // "4___0" adds it. A tag without the separator throws on parts[1].
        String[] parts = tag.split("___");
        int pos = Integer.parseInt(parts[0]);
        String id = String.valueOf(item.getId());
        if (parts[1].equals("1")) {
            presenter.getDeleteBookmark(Common_SharedPreferences.getToken(), "deck", id, pos);
        } else {
            presenter.getAddBookmark(Common_SharedPreferences.getToken(), "deck", id, pos);
        }
    }

    @Override
    public void SetBookmarkAdded(int pos) {
        utils.Toast_Short(context.getString(R.string.bookmarkcontent));
        recentlyViewedAdapter.refreshDataBookmark(pos, 1);
        recentlyViewedAdapter.updateBookMark(pos, true);
    }

    @Override
    public void SetBookmarkDeleted(int pos) {
        utils.Toast_Short(context.getString(R.string.unbookmarkcontent));
        recentlyViewedAdapter.refreshDataBookmark(pos, 0);
        recentlyViewedAdapter.updateBookMark(pos, false);
    }

    @Override
    public void onRVIReport(DecksItem item) {
        startActivityForResult(new Intent(context, ReportActivity.class)
                .putExtra("type", "deck")
                .putExtra("materialId", String.valueOf(item.getId())), REPORT_REQUEST);
    }

    /** The report screen's reply, shown as it came. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the report screen's OK result carrying an intent; a cancel or a missing
        // intent shows nothing.
        if (requestCode == REPORT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            utils.showAlertDialogOK(data.getStringExtra("message"));
        }
    }

    @Override
    public void ErrorLoadingData(String message) {
        utils.showAlertDialogOK(message);
    }

    @Override
    public void SessionExpired(String message) {
        utils.LoginExpired(message);
    }

    @Override
    public void UpdateError() {
        // Shows the generic error text, with no server message.
        utils.showAlertDialogOK(context.getString(R.string.err_msg));
    }
}
