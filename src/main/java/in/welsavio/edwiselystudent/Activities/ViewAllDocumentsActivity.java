/*
 * Lists learning-content documents for a unit or sub-topic and lets the user bookmark, unbookmark
 * or report them. The list arrives through the intent, either as a Parceler-wrapped unit Response
 * under "UnitContentDocs" or as RespTopic JSON under "UnitContentDocs_Sub", whose entries are
 * turned into ContentItem objects. The adapter reports row actions through onTextSelected:
 * bookmark changes go to the presenter, which calls SetBookmarkAdded or SetBookmarkDeleted, and
 * these update the shared contentItems list and refresh the adapter. Report actions open
 * ReportActivity with request code 5432, and onActivityResult shows the message it returns.
 */
package in.welsavio.edwiselystudent.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import in.welsavio.edwiselystudent.Adapters.LearingDocsAdapterHome;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.ViewDocumentsContract;
import in.welsavio.edwiselystudent.Interfaces.TextSelectionListner;
import in.welsavio.edwiselystudent.Presenter.ViewDcumentsPresenter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.TopicResponse.HasContentItem;
import in.welsavio.edwiselystudent.pojos.TopicResponse.RespTopic;
import in.welsavio.edwiselystudent.pojos.unitResponse.ContentItem;
import in.welsavio.edwiselystudent.pojos.unitResponse.Response;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ViewAllDocumentsActivity extends BaseActivity implements RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, TextSelectionListner, ViewDocumentsContract.View {

    private static final String TAG = ViewAllDocumentsActivity.class.getSimpleName();

    private Toolbar toolbar;
    private RecyclerView rcvContent;
    /**
     * Handles the bookmark network calls and reports back through the ViewDocumentsContract.View
     * callbacks below.
     */
    private ViewDcumentsPresenter preseneter;
    private LearingDocsAdapterHome learingDocsAdapter;
    /**
     * Shared list behind the adapter; adapter positions from swipes and row actions index straight
     * into it.
     */
    private List<ContentItem> contentItems;
    /**
     * Passed unchanged to the adapter; nothing in this class assigns it, so it stays 0.
     */
    private int from;
    private Common_Functions com;

    private BaseActivity baseActivity;


    /**
     * Filled from the intent in onCreate and passed with the user id whenever the adapter is
     * refreshed.
     */
    private String unit_id = "", sub_id = "";
    TextView toolbar_title;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_content_details);
        com = new Common_Functions(this);
        baseActivity = this;
        Common_SharedPreferences.init(this);
        preseneter = new ViewDcumentsPresenter();
        // Must run before any bookmark action, since the presenter sends its results to this view.
        preseneter.init(this, baseActivity);


        toolbar = findViewById(R.id.toolbar);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.ic_move_back_black);
        toolbar_title.setText("Content");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // getStringExtra returns null when the key is absent, which replaces the "" defaults.
        unit_id = getIntent().getStringExtra("unit_id");
        sub_id = getIntent().getStringExtra("sub_id");


        // Enables the Up arrow; its click arrives as android.R.id.home in onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        rcvContent = findViewById(R.id.rcvContent);
        Bundle bundle = getIntent().getExtras();


        // "UnitContentDocs" is checked first; if neither key is present, or the list is empty, no
        // adapter is set and the list stays empty.
        if (bundle.containsKey("UnitContentDocs")) {
            Response docs = Parcels.unwrap(bundle.getParcelable("UnitContentDocs"));
            if (docs != null) {
                contentItems = new ArrayList<>();
                // The docs' own list replaces the empty list created just before.
                contentItems = docs.getContent();
            }

            if (contentItems != null && !contentItems.isEmpty()) {
                refreshAdapter(contentItems, false);
            }
        } else if (bundle.containsKey("UnitContentDocs_Sub")) {
            String subContent = bundle.getString("UnitContentDocs_Sub");
            RespTopic docs = new Gson().fromJson(subContent, RespTopic.class);
            if (docs != null) {
                contentItems = new ArrayList<>();
                List<HasContentItem> hasContent;
                // A missing hasContent is treated as empty, so no items are built.
                if (docs.getData().getHasContent() != null) {
                    hasContent = docs.getData().getHasContent();
                } else {
                    hasContent = new ArrayList<>();
                }
                for (int sc = 0; sc < hasContent.size(); sc++) {
                    // Maps topic entries onto ContentItem (name to file URL, contenttype to type).
                    // Level, read time and faculty flag are set to "0", and bookmarked to 0,
                    // because the topic payload does not supply them.
                    ContentItem item = new ContentItem();
                    item.setFileUrl(hasContent.get(sc).getName());
                    item.setType(hasContent.get(sc).getContenttype());
                    item.setTitle(hasContent.get(sc).getTitle());
                    item.setFaculty_content("0");
                    item.setLevel("0");
                    item.setReadtime("0");
                    item.setBookmarked(0);
                    item.setSource(hasContent.get(sc).getSource());
                    item.setMaterialId(hasContent.get(sc).getId());
                    contentItems.add(item);
                }
            }

            if (contentItems != null && !contentItems.isEmpty()) {
                // true turns off bookmark and report in the adapter for sub-topic content.
                refreshAdapter(contentItems, true);
            }
        }
    }

    /**
     * Builds a vertical list with dividers. Each call adds another divider decoration, and here it
     * runs at most once per onCreate.
     */
    private void refreshAdapter(List<ContentItem> list, boolean isSubToping) {
        LinearLayoutManager layoutManages = new LinearLayoutManager(this);
        layoutManages.setOrientation(LinearLayoutManager.VERTICAL);
        rcvContent.setLayoutManager(layoutManages);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(rcvContent.getContext(),
                layoutManages.getOrientation());
        rcvContent.addItemDecoration(dividerItemDecoration);
        final Object focusToken = new Object();
        // Passing this as the listener routes row actions to onTextSelected.
        learingDocsAdapter = new LearingDocsAdapterHome(this, list, focusToken, from, this);
        learingDocsAdapter.setFromViewAll(true);

        if (isSubToping) {
            learingDocsAdapter.setEnableBookmarkAndReport(false);
        }
        rcvContent.setAdapter(learingDocsAdapter);
        learingDocsAdapter.refreshData(sub_id, unit_id, Common_SharedPreferences.readUserId());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Handles the Up arrow by closing the screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void enableSwipeToDeleteAndUndo() {
        // Swipe left only; drag is disabled by passing 0 for the drag directions.
        RecyclerItemTouchHelper touch = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touch);
        itemTouchHelper.attachToRecyclerView(rcvContent);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

        Common_Functions com = new Common_Functions(this);
        // Reads the item before redrawing; notifyDataSetChanged restores the swiped row instead of
        // removing it, and the swipe only opens the report screen.
        int materialId = contentItems.get(position).getMaterialId();
        String type = contentItems.get(position).getType();
        learingDocsAdapter.notifyDataSetChanged();
        startActivityForResult(new Intent(this, ReportActivity.class)
                .putExtra("type", type)
                .putExtra("materialId", materialId), 5432);
        Log.d(TAG, "onSwiped: " + String.valueOf(materialId) + " " + type);
        String mMaterialTypeReport = "study";
        AmplitudeUtils.setReportClickEvent(type, String.valueOf(materialId), mMaterialTypeReport);
    }

    @Override
    public void onTextSelected(Object view, int type, int position) {

        String itemId = String.valueOf(contentItems.get(position).getMaterialId());
        // Action codes from the adapter: 1 adds a bookmark, 2 removes one, 3 opens the report
        // screen.
        if (type == 1) {
            // The row position travels through the presenter so its callback can update the
            // matching item.
            preseneter.getAddBookmark(Common_SharedPreferences.getToken(), itemId, "learning_content", position);
        } else if (type == 2) {
            preseneter.getDeleteBookmark(Common_SharedPreferences.getToken(), itemId, "learning_content", position);
        } else if (type == 3) {
            startActivityForResult(new Intent(this, ReportActivity.class)
                    .putExtra("type", "learning_content")
                    .putExtra("materialId", itemId), 5432);
            String mMaterialTypeReport = "study";
            AmplitudeUtils.setReportClickEvent("learning_content", itemId, mMaterialTypeReport);
        }
    }

    @Override
    public void SetBookmarkAdded(int pos) {

        com.Toast_Short(getResources().getString(R.string.bookmarkcontent));
        // Updates the local flag first, then refreshes the adapter with the whole list so the row
        // shows the new state.
        contentItems.get(pos).setBookmarked(1);
        int size = 0;
        if (contentItems != null) {
            size = contentItems.size();
        }
        learingDocsAdapter.refreshData(contentItems, sub_id, unit_id, Common_SharedPreferences.readUserId());
    }

    @Override
    public void SetBookmarkDeleted(int pos) {
        com.Toast_Short(getResources().getString(R.string.unbookmarkcontent));
        // Clears the flag on the same item the presenter call was made for, then refreshes the
        // list.
        contentItems.get(pos).setBookmarked(0);
        Log.d(TAG, "SetBookmarkDeleted: " + contentItems.get(pos).getTitle());
        int size = 0;
        if (contentItems != null) {
            size = contentItems.size();
        }
        learingDocsAdapter.refreshData(contentItems, sub_id, unit_id, Common_SharedPreferences.readUserId());
    }

    @Override
    public void ErrorLoadingData(String error) {
        com.showAlertDialogOK(error);
    }

    @Override
    public void SessionExpired(String message) {
        // Hands the server's session-expired message to the shared logout handling.
        com.LoginExpired(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled; for request 5432 the report screen's
        // "message" extra is shown in a dialog.
        if (resultCode == RESULT_OK) {

            if (data == null) return;
            switch (requestCode) {
                case 5432:
                    String message = data.getStringExtra("message");
                    com.showAlertDialogOK(message);
                    break;
            }
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}
