/*
 * Runs the app's tabbed home screen. A bubble bar and a bottom navigation bar both route taps
 * through onTabSelected, which either swaps a dashboard, study or classroom fragment into
 * R.id.main_fragment through Changing_Fragment or launches the analytics activity; position 3
 * opens a right-hand drawer of links instead. A bottom sheet shows and posts comments for one
 * notification, survey or material item: bottomSheetOpen stores the item's id and kind in fields,
 * then getCommentList and addNewComment read those fields to build Retrofit calls and fill the
 * list shared with CommentsAdapter. Most actions also send Amplitude events labelled with the
 * screen the user came from, worked out from the drawer state and the current fragment's class.
 */
package in.welsavio.edwiselystudent.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;
import com.bravafen.analytics.ui.fragment.AnalyticsFragment;
import com.gauravk.bubblenavigation.BubbleNavigationLinearView;
import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationBarView;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import in.welsavio.edwiselystudent.Adapters.CommentsAdapter;
import in.welsavio.edwiselystudent.Adapters.MaterialsAdapter;
import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Contracts.ResumeContract;
import in.welsavio.edwiselystudent.Fragments.CollegeFragment;
import in.welsavio.edwiselystudent.Fragments.DashBoardFragment;
import in.welsavio.edwiselystudent.Fragments.HomeFragmentNew;
import in.welsavio.edwiselystudent.Network.ApiClient;
import in.welsavio.edwiselystudent.Network.ApiInterface;
import in.welsavio.edwiselystudent.Presenter.ResumePresenter;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.AmplitudeUtils;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.Utils.MyProgressDialog;
import in.welsavio.edwiselystudent.Utils.RecyclerItemClickListener;
import in.welsavio.edwiselystudent.Utils.StaticKeyValues;
import in.welsavio.edwiselystudent.pojos.CommentsPOJO;
import in.welsavio.edwiselystudent.pojos.NotificationPOJO;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDay;
import in.welsavio.edwiselystudent.pojos.StudentPojo;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * OnTabSelectListener supplies onTabSelected, which is also called directly by both bars, the
 * analytics button and the launch routing in onCreate; ResumeContract.View receives the resume
 * presenter's results through onResumeLinkFetched and onErrorFetchingResumeLink.
 */
public class HomeActivity extends BaseActivity implements OnTabSelectListener, OnTabReselectListener, ResumeContract.View {

    private CommentsAdapter commentsAdapter;
    private TextView tvRightMenuName;
    private RecyclerView commentRecyclerView;
    /**
     * The same list object is handed to CommentsAdapter, so it is cleared and filled in place and
     * followed by notifyDataSetChanged rather than replaced; assigning a new list here would leave
     * the adapter showing the old one.
     */
    private List<CommentsPOJO> commentsPOJOList = new ArrayList<>();
    /**
     * type selects the item kind for the comment calls: "0" is a notification, "1" a survey
     * (logged as Feedback), any other value a material. It stays null until bottomSheetOpen sets
     * it, and getCommentList and addNewComment call type.equals, so bottomSheetOpen has to run
     * before either of them.
     */
    private String type, type1 = "0";
    private BubbleNavigationLinearView bubbleNavigationLinearView;
    /**
     * Tab indexes read from the launching intent's extras, using 0 for dashboard, 1 for study and
     * 2 for classroom; both stay 0 when their extra is absent.
     */
    private int tabSelected = 0;
    private int collegeTabSelected = 0;
    private Intent intent = null;
    /**
     * notificationId is the id of whichever item's comments are open, whatever its kind; it is
     * passed as the item id to every comment endpoint and to UpdateCommentsCountInDb.
     */
    private String commentsCount, notificationId;
    private FragmentManager fragmentManager;
    private ListView drawerList;
    private CoordinatorLayout coordinatorLayout;
    private BottomSheetBehavior<View> behavior;
    BottomAppBar bottomAppBar;
    private DrawerLayout drawer;
    BottomNavigationView bottomNavigationView;
    private TextView noData;
    private EditText comment;
    private View tvCommentTitle;
    private ImageView send;
    MaterialsAdapter materialsAdapter;
    NotificationPOJO notificationPOJO;
    int currentNotificationPOJOIndex, index;
    private Context context;
    private MyProgressDialog progressDialog;
    private String typename;
    private String escapedComment;
    /**
     * List position handed in by bottomSheetOpen and passed on to the refreshed CollegeFragment
     * under the key "Adapterposition".
     */
    int mAdapterPosition;
    private View vNavigationBarBackground;
    /**
     * Bar position put back on both bars when the drawer closes or the back key closes it; it is
     * updated before every tab change that is not More.
     */
    private int preSelectedBtmPos = 0;

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires. The callback runs only after a launch, by
     * which time onCreate has set context.
     */
    ActivityResultLauncher<Intent> analyticsActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only the analytics module's session-expiry result code is handled; it
                // re-initialises preferences and ends the login through LoginExpired, while any
                // other result code leaves the screen as it is.
                if (result.getResultCode() == AnalyticsHomeActivity.ANALYTICS_MODULE_SESSION_EXPIRY_CODE) {
                    Common_SharedPreferences.init(context);
                    Common_Functions functions = new Common_Functions(context);
                    functions.LoginExpired("Expired");
                }
            });

    ResumeContract.Presenter resumePresenter;

    public QuestionOfTheDay questionOfTheDayRoot;
    FloatingActionButton fabAnalytics;
    ImageView imgClose;

    private DrawerLayout mDrawerLayout;

    /**
     * Copies the stored user name into the drawer header. It is called from onCreate and again on
     * every onResume, so the drawer shows the latest saved name whenever the screen returns to the
     * foreground.
     */
    public void invalidateName() {
        tvRightMenuName.setText(Common_SharedPreferences.readUserName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        invalidateName();
    }

    private Parcelable parcelable;

    /**
     * Finds every view and attaches every listener before the launch routing at the end, because
     * onTabSelected reads mDrawerLayout, bubbleNavigationLinearView and fragmentManager, which
     * must already be set when it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        context = this;
        commonFunctions = new Common_Functions(this);
        // The presenter gets this activity as both context and view, so its results come back
        // through onResumeLinkFetched and onErrorFetchingResumeLink below.
        resumePresenter = new ResumePresenter();
        resumePresenter.init(this, this);
        progressDialog = new MyProgressDialog(context);

        mDrawerLayout = findViewById(R.id.drawer_layout);
        tvRightMenuName = findViewById(R.id.tvRightMenuName);

        // Locked closed stops the drawer from opening by a swipe, while the openDrawer calls made
        // by the bars still open it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        invalidateName();

        fragmentManager = getSupportFragmentManager();
        progressDialog = new MyProgressDialog(context);
        bottomAppBar = findViewById(R.id.bottomAppBar);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        fabAnalytics = findViewById(R.id.fab_analytics);


        bubbleNavigationLinearView = findViewById(R.id.bottom_navigation_view_linear);

        vNavigationBarBackground = findViewById(R.id.vNavigationBarBackground);

        // Bubble bar positions are 0 dashboard, 1 study, 2 classroom and 3 More. Position 3 opens
        // the drawer and logs the screen it was opened from; in this listener any current fragment
        // other than the three tab fragments gives the label "", and no fragment at all leaves
        // "dashboard".
        bubbleNavigationLinearView.setNavigationChangeListener(new BubbleNavigationChangeListener() {
            @Override
            public void onNavigationChanged(View view, int position) {
                if (position == 3) {
                    mDrawerLayout.openDrawer(GravityCompat.END);
                    String currentScreen = "dashboard";
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                        currentScreen = "more";
                    } else {
                        Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
                        if (mainFragment != null) {
                            if (mainFragment instanceof HomeFragmentNew){
                                currentScreen = "study";
                            }else if (mainFragment instanceof CollegeFragment){
                                currentScreen = "classroom";
                            }else if (!(mainFragment instanceof DashBoardFragment)){
                                currentScreen = "";
                            }
                        }
                    }
                    AmplitudeUtils.setMoreOpenEvent(currentScreen);
                }else {
                    // Keeps the bar's active position before switching, for onDrawerClosed and
                    // onBackPressed to restore on both bars.
                    preSelectedBtmPos = bubbleNavigationLinearView.getCurrentActiveItemPosition();
                    mDrawerLayout.closeDrawer(GravityCompat.END);
                    if (position == 1) {
                        onTabSelected(R.id.tab_home);
                    } else if (position == 2) {
                        onTabSelected(R.id.tab_college);
                    } else if (position == 0) {
                        onTabSelected(R.id.tab_profile);
                    }
                }
            }
        });


        bottomNavigationView.setBackground(null);
        // Menu ids map to the same positions through getBottomMenuPositionById, with 4 added for
        // analytics. Unlike the bubble listener, this label logic names an AnalyticsFragment
        // "analytics" instead of "".
        bottomNavigationView.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int position = getBottomMenuPositionById(item.getItemId());
                if (position==3){
                    mDrawerLayout.openDrawer(GravityCompat.END);
                    String currentScreen = "dashboard";
                    if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                        currentScreen = "more";
                    } else {
                        Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
                        if (mainFragment != null) {
                            if (mainFragment instanceof HomeFragmentNew){
                                currentScreen = "study";
                            }else if (mainFragment instanceof CollegeFragment){
                                currentScreen = "classroom";
                            }else if (mainFragment instanceof DashBoardFragment){
                                currentScreen = "dashboard";
                            }else if (mainFragment instanceof AnalyticsFragment){
                                currentScreen = "analytics";
                            }else {
                                currentScreen = "";
                            }
                        }
                    }
                    AmplitudeUtils.setMoreOpenEvent(currentScreen);
                }else {
                    preSelectedBtmPos = bubbleNavigationLinearView.getCurrentActiveItemPosition();
                    // This value replaces the one from the previous line. getSelectedItemId still
                    // returns the earlier item here, because the bar marks the tapped item as
                    // selected only after this listener returns true.
                    preSelectedBtmPos = getBottomMenuPositionById(bottomNavigationView.getSelectedItemId());
                    mDrawerLayout.closeDrawer(GravityCompat.END);

                    if (position == 0) {
                        onTabSelected(R.id.tab_profile);
                    } else if (position == 1) {
                        onTabSelected(R.id.tab_home);
                    } else if (position == 2) {
                        onTabSelected(R.id.tab_college);
                    } else if (position==4){
                        onTabSelected(R.id.btm_analytics);
                    }
                }

                // Checks the tapped position by hand, including 3 for More, so the bar's checked
                // item and the analytics theme stay in step with the position.
                setBottomMenuActiveItemByPosition(position);
                return true;
            }
        });

        // The centre button does the same as bottom position 4: it launches the analytics
        // activity, checks btm_analytics and closes the drawer.
        fabAnalytics.setOnClickListener(view -> {
            onTabSelected(R.id.btm_analytics);
            setBottomMenuActiveItemByPosition(4);
            mDrawerLayout.closeDrawer(GravityCompat.END);
        });

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // When the drawer closes, both bars go back to preSelectedBtmPos, so More
                // (position 3) does not stay highlighted after the drawer is dismissed.
                bubbleNavigationLinearView.setCurrentActiveItem(preSelectedBtmPos);
                setBottomMenuActiveItemByPosition(preSelectedBtmPos);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        coordinatorLayout = findViewById(R.id.coordinator);

        View bottomSheetView = coordinatorLayout.findViewById(R.id.bottom_sheet);

        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout with a bottom-sheet behavior, so the sheet has to sit under
        // R.id.coordinator in the layout.
        behavior = BottomSheetBehavior.from(bottomSheetView);

        commentRecyclerView = bottomSheetView.findViewById(R.id.recycler_view);

        tvCommentTitle = bottomSheetView.findViewById(R.id.tvCommentTitle);


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecyclerView.setLayoutManager(layoutManager);


        commentsAdapter = new CommentsAdapter(context, commentsPOJOList);
        commentRecyclerView.setAdapter(commentsAdapter);
        // Clicks and long clicks on comment rows are caught here and do nothing.
        commentRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener
                (context, commentRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }


                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));


        noData = bottomSheetView.findViewById(R.id.nodata);
        comment = bottomSheetView.findViewById(R.id.comment_edit);
        send = bottomSheetView.findViewById(R.id.comment_send);
        // Send starts hidden; afterTextChanged shows it only while the field holds at least one
        // character.
        send.setVisibility(View.GONE);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonFunctions.HidingSoftKeyBoard(view);
                addNewComment();
            }
        });

        comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length check counts spaces, so typing only spaces shows Send; addNewComment
                // then trims the text to an empty string and shows the add_comments toast instead
                // of posting.
                if (editable.length() > 0) {
                    send.setVisibility(View.VISIBLE);
                } else {
                    send.setVisibility(View.GONE);
                }
            }
        });

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // When the sheet is expanded, the bubble bar and its background strip are hidden;
                // when it is collapsed, they are shown again and a comments-close event is logged.
                // Dragging, settling and every other state change nothing.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    bubbleNavigationLinearView.setVisibility(View.GONE);
                    vNavigationBarBackground.setVisibility(View.GONE);

                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bubbleNavigationLinearView.setVisibility(View.VISIBLE);
                    vNavigationBarBackground.setVisibility(View.VISIBLE);

                    AmplitudeUtils.setCommentsCloseEvent();
                }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        });

        // Logout clears the cache first, then hands the confirmation text to ProfileLogOut.
        findViewById(R.id.tvRightMenuLogout).setOnClickListener(view -> {
            commonFunctions.deleteCache(context);
            commonFunctions.ProfileLogOut(getResources().getString(R.string.kLogoutConformation));
        });

        // Logs a "Resume Download" event before initDownloadResume; a JSONException from put is
        // only printed, and the download still goes ahead.
        findViewById(R.id.layResume).setOnClickListener(view -> {
            JSONObject params = new JSONObject();
            try {
                params.put("Resume Download", "Resume Download");
                commonFunctions.setAmplitudeEvent(params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            initDownloadResume();
        });

        // The live assessment and live survey rows are forced visible and open the same
        // LiveAssessmentAnsweringActivity, told apart only by KEY_SCREEN_TYPE being
        // SCREEN_TYPE_TEST or SCREEN_TYPE_SURVEY.
        findViewById(R.id.layLiveAssessment).setVisibility(View.VISIBLE);

        findViewById(R.id.layLiveAssessment).setOnClickListener(view -> {
            Intent intent = new Intent(context, LiveAssessmentAnsweringActivity.class);
            intent.putExtra(StaticKeyValues.KEY_SCREEN_TYPE, StaticKeyValues.SCREEN_TYPE_TEST);
            commonFunctions.gotoNextActivity(intent, false);
        });

        findViewById(R.id.layLiveSurvey).setVisibility(View.VISIBLE);

        findViewById(R.id.layLiveSurvey).setOnClickListener(view -> {
            Intent intent = new Intent(context, LiveAssessmentAnsweringActivity.class);
            intent.putExtra(StaticKeyValues.KEY_SCREEN_TYPE, StaticKeyValues.SCREEN_TYPE_SURVEY);
            commonFunctions.gotoNextActivity(intent, false);
        });

        findViewById(R.id.layUserDetails).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, ProfileActivity.class), false);
            AmplitudeUtils.setProfileEditClickEvent("common");
        });

        findViewById(R.id.layAchievements).setOnClickListener(view -> {
        });

        findViewById(R.id.layReport).setOnClickListener(view -> {
        });

        // Opens test history with commonFunctions.SUBJECT_IDS under "sub_ids", then logs a screen
        // view labelled by the current fragment. This label never checks the drawer, so it is
        // never "more".
        findViewById(R.id.layTestHistory).setOnClickListener(view -> {
            String screenName = "dashboard";
            commonFunctions.gotoNextActivity(
                    new Intent(context, TestHistoryActivity.class).putExtra("sub_ids", commonFunctions.SUBJECT_IDS)
                    , false);

            Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            if (mainFragment != null) {
                if (mainFragment instanceof HomeFragmentNew){
                    screenName = "study";
                }else if (mainFragment instanceof CollegeFragment){
                    screenName = "classroom";
                }else if (!(mainFragment instanceof DashBoardFragment)){
                    screenName = "";
                }
            }

            AmplitudeUtils.setScreenViewEvent("TestHistory",screenName);
        });

        // Opens bookmarks and logs a bookmark-open event, then a screen view labelled by the
        // current fragment: "study", "classroom", "dashboard" when the fragment is a
        // DashBoardFragment or absent, and "" for anything else.
        findViewById(R.id.layBookmarks).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, BookmarksActivity.class), false);
            AmplitudeUtils.setMyBookmarkOpenEvent();
            String screenName = "dashboard";
            Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            if (mainFragment != null) {
                if (mainFragment instanceof HomeFragmentNew){
                    screenName = "study";
                }else if (mainFragment instanceof CollegeFragment){
                    screenName = "classroom";
                }else if (!(mainFragment instanceof DashBoardFragment)){
                    screenName = "";
                }
            }

            AmplitudeUtils.setScreenViewEvent("Bookmarks",screenName);

        });


        findViewById(R.id.layCareer).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, CareerDashboardActivity.class), false);
        });

        // The play-game row is hidden, but its listener is still attached and would open the game
        // web view if the row were shown.
        findViewById(R.id.layPlayGame).setVisibility(View.GONE);
        findViewById(R.id.layPlayGame).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, PlayGameWebViewActivity.class), false);
        });

        findViewById(R.id.layHelp).setOnClickListener(view -> {
            AmplitudeUtils.setHelpClickEvent();
            commonFunctions.gotoNextActivity(new Intent(context, FAQHelpActivity.class), false);
        });

        findViewById(R.id.layFAQ).setOnClickListener(view -> {
            AmplitudeUtils.setFaqClickEvent();
            commonFunctions.gotoNextActivity(new Intent(context, FAQActivity.class), false);
        });

        findViewById(R.id.layContact).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, Help_Activity.class), false);
        });

        findViewById(R.id.laySettings).setOnClickListener(view -> {
        });

        findViewById(R.id.layPrivacy).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, PolicyActivity.class), false);
        });

        findViewById(R.id.layTnC).setOnClickListener(view -> {
            commonFunctions.gotoNextActivity(new Intent(context, TermsAndConditionsActivity.class), false);
        });

        // Shares a fixed promotional text through the system chooser as text/plain. Any exception
        // from building or starting the chooser is printed, and the share event is logged either
        // way.
        findViewById(R.id.layShareSlider).setOnClickListener(view -> {

            try {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Hey, Learnova is a AI-powered learning platform for Engineering students. It is transforming Engineering learning by connecting career with college. \nDownload it at:\nLearnova- Accelarated Learning Platform:\n" + "Android - https://play.google.com/store/apps/details?id=com.example.learnova\n" + "iOS - https://itunes.apple.com/us/app/learnova-college-student/id0000000000?mt=8\n");
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share via"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            AmplitudeUtils.setShareClickEvent("more");
        });


        // Preferences are initialised with this activity's context before the reads and writes
        // that follow.
        Common_SharedPreferences.init(context);
        Common_SharedPreferences.writeString("NAME", "XXXX");

        // The from-date is written only when the stored value is empty or a single space; it then
        // gets the current date and time. A date already stored is left as it is.
        if (Common_SharedPreferences.readFromDate().isEmpty() || Common_SharedPreferences.readFromDate().equalsIgnoreCase(" ")) {
            Common_SharedPreferences.writeFromDate(commonFunctions.getCurrentDateAndTime());
        }

        String college = getIntent().getStringExtra("College");

        String pushNotification = Common_SharedPreferences.readPushNotification();

        // Launch routing, where the first match wins: the "tab_selected" extra, then
        // "College_tab_selected", then the "College" extra together with the stored
        // push-notification value. For the first two, 1 opens study, 2 opens classroom and 0 opens
        // dashboard; any other number opens no fragment.
        intent = getIntent();
        if (intent.hasExtra("tab_selected")) {
            tabSelected = intent.getIntExtra("tab_selected", 0);
            if (tabSelected == 1) {
                onTabSelected(R.id.tab_home);
            } else if (tabSelected == 2) {
                onTabSelected(R.id.tab_college);
            }else if (tabSelected== 0){
              onTabSelected(R.id.tab_profile);
            }
        } else if (intent.hasExtra("College_tab_selected")) {
            collegeTabSelected = intent.getIntExtra("College_tab_selected", 0);
            if (collegeTabSelected == 1) {
                onTabSelected(R.id.tab_home);
            } else if (collegeTabSelected == 2) {
                onTabSelected(R.id.tab_college);
            }
            else if (collegeTabSelected== 0){
                onTabSelected(R.id.tab_profile);
            }
        } else {
            if (college == null) {

                // With no "College" extra, a stored push value of "college" marks the notification
                // date, opens classroom and resets the value to "null", while any other non-empty
                // value opens nothing. An absent, empty or "null" value is reset to "null" and the
                // dashboard opens.
                if (pushNotification != null && !pushNotification.equals("null") && !pushNotification.equals("")) {
                    if (pushNotification.equals("college")) {
                        Common_SharedPreferences.writeNotificationDate(true);
                        onTabSelected(R.id.tab_college);
                        Common_SharedPreferences.writePushNotification("null");
                    }
                } else {
                    Common_SharedPreferences.writePushNotification("null");
                    onTabSelected(R.id.tab_profile);
                }
            } else if (college.equals("college")) {
                Common_SharedPreferences.writeNotificationDate(true);
                Common_SharedPreferences.writeClassRoomTabClickFrom("Notification Fired"); // The user has opened the app through a notification
                onTabSelected(R.id.tab_college);
            } else {


                // In this branch neither tab extra was present, so both fields are still 0 and any
                // other "College" value opens the dashboard.
                if (tabSelected == 0 && collegeTabSelected == 0) {
                    onTabSelected(R.id.tab_profile);
                }

            }
        }
    }

    /**
     * When checkEmailVerification returns true, only the resume_download_email_verify alert is
     * shown. Otherwise a download event is logged and the presenter is asked with an empty JSON
     * object and the stored token; its outcome arrives at onResumeLinkFetched or
     * onErrorFetchingResumeLink.
     */
    private void initDownloadResume() {
        if (commonFunctions.checkEmailVerification()) {
            commonFunctions.showAlertDialogOK(getResources().getString(R.string.resume_download_email_verify));
            return;
        }
        AmplitudeUtils.setResumeDownloadEvent("more Section");
        resumePresenter.downloadResume(new JSONObject(),
                Common_SharedPreferences.getToken());
    }

    /**
     * First labels the screen being left: "more" while the drawer is open, otherwise by the
     * current fragment's class, or "dashboard" when there is none. The label becomes the classroom
     * or study click source, or goes with the dashboard-open event. Each call builds a fresh
     * fragment instance; btm_analytics launches an activity instead, and an unknown id only
     * computes the label.
     */
    @Override
    public void onTabSelected(@IdRes int tabId) {

        String from = "dashboard";

        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            from = "more";
        } else {
            Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            if (mainFragment != null) {
                if (mainFragment instanceof HomeFragmentNew){
                    from = "study";
                }else if (mainFragment instanceof CollegeFragment){
                    from = "classroom";
                }else if (mainFragment instanceof DashBoardFragment){
                    from = "dashboard";
                }else if (mainFragment instanceof AnalyticsFragment){
                    from = "analytics";
                }else {
                    from = "";
                }
            }
        }

        // Each fragment branch sets the bubble bar to its own position (2, 0, 1), so that bar
        // follows even when the call comes from the bottom bar, the analytics button or the launch
        // routing; the analytics branch leaves the bubble bar alone.
        if (tabId == R.id.tab_college) {
            Common_SharedPreferences.writeClassRoomTabClickFrom(from);
            bubbleNavigationLinearView.setCurrentActiveItem(2);
            CollegeFragment college = new CollegeFragment();
            Changing_Fragment(fragmentManager, college);
        } else if (tabId == R.id.tab_profile) {
            AmplitudeUtils.setDashBoardOpenEvent(from);
            bubbleNavigationLinearView.setCurrentActiveItem(0);
            DashBoardFragment dashBoardFragment = new DashBoardFragment();
            Changing_Fragment(fragmentManager, dashBoardFragment);
        } else if (tabId == R.id.tab_home) {
            Common_SharedPreferences.writeStudyTabClickFrom(from);
            bubbleNavigationLinearView.setCurrentActiveItem(1);
            HomeFragmentNew hfn = new HomeFragmentNew();
            Changing_Fragment(fragmentManager, hfn);
        }
        else if (tabId == R.id.btm_analytics) {
            // Launched through analyticsActivityResultLauncher so that the module's session-expiry
            // result reaches the callback registered above.
            AnalyticsHomeActivity.openAnalyticsActivity(context,"sai",analyticsActivityResultLauncher);
        }
    }

    @Override
    public void onTabReSelected(@IdRes int tabId) {
        // Reselecting a tab only writes a debug log; no fragment is rebuilt.
        Log.d("TABS", "onTabReSelected: " + "  ");
    }


    /**
     * Uses the fragment's class name as both the back-stack name and the tag.
     * popBackStackImmediate with flag 0 pops entries above the newest one with that name and keeps
     * that entry, and does nothing when no entry has the name. The fragment then replaces
     * main_fragment without animations. Returns true once the commit is queued; any exception,
     * such as committing after state is saved, is printed and gives false.
     */
    public boolean Changing_Fragment(FragmentManager fragmentManager, Fragment fragment) {

        try {

            String backStateName = fragment.getClass().getName();
            System.out.println("Fragment Tag Name : " + backStateName);

            fragmentManager.popBackStackImmediate(backStateName, 0);
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(0, 0);
            ft.replace(R.id.main_fragment, fragment, backStateName);

            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.commit();

            return true;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both menu items consume the click by returning true and do nothing else; every other
        // item goes to the superclass.
        if (itemId == R.id.menu_logout) {
            HashMap<String, String> p = new HashMap<>();
            return true;
        }
        if (itemId == R.id.menu_support) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initView() {

    }

    /**
     * Stores the item's adapter, index, comment count, position, id and kind for the later calls,
     * expands the sheet (which hides the navigation bars through the sheet callback) and fetches
     * that item's comments. This has to run before getCommentList or addNewComment, since both
     * read type and notificationId set here.
     */
    public void bottomSheetOpen(String notificationId, String type, MaterialsAdapter materialsAdapter, int notificationPOJOIndex, String commentsCount, int adapterPosition) {
        // The old item's comments are dropped before the new fetch, so none of them shows under
        // the new item.
        commentsPOJOList.clear();
        commentsAdapter.notifyDataSetChanged();
        this.materialsAdapter = materialsAdapter;
        this.currentNotificationPOJOIndex = notificationPOJOIndex;
        commentRecyclerView.setVisibility(View.VISIBLE);
        tvCommentTitle.setVisibility(View.VISIBLE);
        this.notificationId = notificationId;
        this.commentsCount = commentsCount;
        this.type = type;
        this.mAdapterPosition = adapterPosition;

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        getCommentList();
    }


    // Escapes non-ASCII characters: octal for values below 256, \\u hex above.
    public static String encodeToNonLossyAscii(String original) {
        // The whole string is tested first, so all-ASCII input is returned unchanged without
        // building a copy.
        boolean asciiCapable = Charset.forName("US-ASCII").newEncoder().canEncode(original);

        if (asciiCapable)
            return original;

        StringBuffer ascii = new StringBuffer();

        for (int i = 0; i < original.length(); i++) {
            char current = original.charAt(i);

            // Characters below 128 are copied as they are. Those from 128 to 255 always give three
            // octal digits, 200 to 377, which is what the decoder's pattern expects. A character
            // outside the Basic Multilingual Plane is two chars in a Java string, so it becomes
            // two backslash-u escapes, one for each surrogate.
            if (current < 128) {
                ascii.append(current);
            } else if (current < 256) {
                String octal = Integer.toOctalString(current);
                ascii.append("\\").append(octal);
            } else {
                // Always four digits, so a following letter or digit is not read as part of it.
                String hex = String.format("%04x", (int) current);
                ascii.append("\\u").append(hex);
            }
        }
        return ascii.toString();
    }

    // Undoes encodeToNonLossyAscii: "\\351" gives back 'é' and "\\u2713" gives back '✓'.
    public static String decodeFromNonLossyAscii(String ascii) {
        // Group 1 matches a backslash and three octal digits starting with 2 or 3, so octal 200 to
        // 377, which is 128 to 255 and exactly the range the encoder writes in octal. Group 2
        // matches backslash-u and three or four lowercase hex digits, read greedily so the
        // encoder's four-digit form is taken whole. quoteReplacement makes a decoded backslash or
        // dollar sign go in literally instead of being read as a group reference.
        Matcher escape = Pattern.compile("\\\\([23][0-7]{2})|\\\\u([0-9a-f]{3,4})").matcher(ascii);
        StringBuffer original = new StringBuffer();
        while (escape.find()) {
            int current = escape.group(1) != null ? Integer.parseInt(escape.group(1), 8) : Integer.parseInt(escape.group(2), 16);
            escape.appendReplacement(original, Matcher.quoteReplacement(String.valueOf((char) current)));
        }
        escape.appendTail(original);
        return original.toString();
    }


    /**
     * Trims the field, rejects empty text with a toast, then posts the escaped text with
     * notificationId to the endpoint for the current kind. The progress dialog is shown before the
     * request and dismissed first thing in both callbacks.
     */
    public void addNewComment() {
        JSONObject jsonObject = new JSONObject();
        final String commentText = comment.getText().toString().trim();

        if (commentText.length() == 0) {
            Toast.makeText(HomeActivity.this, getResources().getString(R.string.add_comments), Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.show();
        // escapedComment is the ASCII-only form that is sent; the unescaped commentText is what
        // goes to the analytics event on success.
        escapedComment = encodeToNonLossyAscii(commentText);

        ApiInterface apiInterface = ApiClient.getClient1(this, getResources().getString(R.string.api_base_url_python)).create(ApiInterface.class);


        Call<ResponseBody> call = null;

        // "0" posts through addNotificationComments with typename "Notification", "1" through
        // addSurveyComments with "Feedback", and anything else through addMaterialComments with
        // "Material"; typename is lowercased for the submit event.
        if (type.equals("0")) {
            typename = "Notification";
            try {
                jsonObject = new JSONObject();
                jsonObject.put("notification_id", notificationId);
                jsonObject.put("comment", escapedComment);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            call = apiInterface.addNotificationComments(Common_SharedPreferences.getToken(), notificationId, escapedComment);
        } else if (type.equals("1")) {
            typename = "Feedback";
            try {
                jsonObject = new JSONObject();
                jsonObject.put("survey_id", notificationId);
                jsonObject.put("comment", escapedComment);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            call = apiInterface.addSurveyComments(Common_SharedPreferences.getToken(), notificationId, escapedComment);

        } else {
            typename = "Material";
            try {
                jsonObject = new JSONObject();
                jsonObject.put("material_id", notificationId);
                jsonObject.put("comment", escapedComment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            call = apiInterface.addMaterialComments(Common_SharedPreferences.getToken(), notificationId, escapedComment);
        }



        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    progressDialog.dismiss();
                    JSONObject responseJson, errorJson;
                    // Response checks run in order: a null body gives the generic error, 500 gives
                    // the failure message, and 400 parses the error body and shows nothing.
                    // Otherwise the body counts as success only when it has a "status" key equal
                    // to the int 200; anything else toasts the server's "message".
                    if (response.body() == null) {
                        commonFunctions.showAlertDialogOK(commonFunctions.getString(R.string.strErrorMessage));
                        return;
                    } else if (response.code() == 500) {
                        commonFunctions.showAlertDialogOK(getResources().getString(R.string.failure));
                        return;
                    } else if (response.code() == 400) {
                        errorJson = new JSONObject(response.errorBody().string());
                        return;
                    } else {
                        try {
                            responseJson = new JSONObject(response.body().string());
                            String success = "";
                            if (responseJson.has("status") && responseJson.getInt("status") == 200) {
                                success = "true";
                            } else {
                                success = "false";
                            }

                            // On success the field is cleared and Send hidden, the classroom
                            // fragment is rebuilt, and the list is fetched again so the new
                            // comment appears with the server's id and timestamp; that refetch
                            // shows the progress dialog again.
                            if (success.equals("true")) {

                                AmplitudeUtils.setCommentSubmitEvent(typename.toLowerCase(),commentText);

                                // Kinds map to the events "Comment_Notification" for "0",
                                // "Comment_Feedback" for "1" and "Comment_Document" otherwise, the
                                // same mapping as the endpoints above.
                                if (type.equalsIgnoreCase("0")) {
                                    commonFunctions.setAmplitude(false, "Comment_Notification");
                                } else if (type.equalsIgnoreCase("1")) {
                                    commonFunctions.setAmplitude(false, "Comment_Feedback");
                                } else {
                                    commonFunctions.setAmplitude(false, "Comment_Document");
                                }
                                comment.setText("");
                                send.setVisibility(View.GONE);
                                RefreshCollegeFragment();
                                getCommentList();
                            } else {
                                commonFunctions.Toast_Short(responseJson.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            commonFunctions.showAlertDialogOK(commonFunctions.getString(R.string.strErrorMessage));
                        }
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                    UpdateError();
                } catch (IOException e) {
                    e.printStackTrace();
                    UpdateError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    progressDialog.dismiss();
                    commonFunctions.showAlertDialogOK(commonFunctions.getString(R.string.strErrorMessage));

                } catch (Exception e) {
                    commonFunctions.showAlertDialogOK(commonFunctions.getString(R.string.strErrorMessage));
                }
            }

        });
    }

    /**
     * Commits a new CollegeFragment into main_fragment through Changing_Fragment, so whatever tab
     * was showing is replaced by classroom, and gives it mAdapterPosition under "Adapterposition".
     */
    private void RefreshCollegeFragment() {
        Bundle args = new Bundle();
        Fragment collegeFragment = new CollegeFragment();
        Changing_Fragment(fragmentManager, collegeFragment);
        args.putInt("Adapterposition", mAdapterPosition);
        collegeFragment.setArguments(args);

    }

    /**
     * Uses the same kind-to-endpoint mapping as addNewComment, through the get calls with the
     * token and notificationId. The response checks run in the same order, and success here means
     * a "data" array with at least one entry.
     */
    public void getCommentList() {
        progressDialog.show();
        JSONObject jsonObject = new JSONObject();

        ApiInterface apiInterface = ApiClient.getClient1(this, getResources().getString(R.string.api_base_url_python)).create(ApiInterface.class);

        Call<ResponseBody> call = null;


        if (type.equals("0")) {
            try {
                jsonObject.put("notifications_id", notificationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            call = apiInterface.getNotificationComments(Common_SharedPreferences.getToken(), notificationId);

        } else if (type.equals("1")) {
            try {
                jsonObject.put("survey_id", notificationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            call = apiInterface.getSurveysComments(Common_SharedPreferences.getToken(), notificationId);


        } else {

            try {
                jsonObject.put("materials_id", notificationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            call = apiInterface.getMaterialComments(Common_SharedPreferences.getToken(), notificationId);


        }
        Log.d("COMMENTSSECTION", "hit api jsonObject " + jsonObject.toString());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    progressDialog.dismiss();
                    JSONObject responseJson, errorJson;
                    if (response.body() == null) {
                        commonFunctions.showAlertDialogOK(commonFunctions.getString(R.string.strErrorMessage));
                        return;
                    } else if (response.code() == 500) {
                        commonFunctions.showAlertDialogOK(getResources().getString(R.string.failure));
                        return;
                    } else if (response.code() == 400) {
                        errorJson = new JSONObject(response.errorBody().string());
                        return;
                    } else {
                        responseJson = new JSONObject(response.body().string());

                        String success = "";
                        if (responseJson.has("data") && responseJson.getJSONArray("data").length() > 0) {
                            success = "true";
                        } else {
                            success = "false";
                        }

                        if (success.equals("true")) {
                            JSONArray jsonArray = responseJson.getJSONArray("data");

                            // The list is cleared before refilling, so a refetch after posting
                            // replaces the rows instead of appending: three comments on the server
                            // leave exactly three rows.
                            commentsPOJOList.clear();
                            if (jsonArray.length() > 0) {
                                commentRecyclerView.setVisibility(View.VISIBLE);
                                tvCommentTitle.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject dataObject = jsonArray.getJSONObject(i);

                                    CommentsPOJO comment = new CommentsPOJO();

                                    // The id is read as an int and turned into a string by
                                    // concatenation, so 42 becomes "42". A non-numeric id throws
                                    // JSONException, which stops parsing and ends in UpdateError.
                                    comment.setId("" + dataObject.getInt("id"));

                                    comment.setComment(dataObject.getString("comment"));


                                    comment.setCreated_at(dataObject.getString("created_at"));


                                    StudentPojo student = new StudentPojo();

                                    // Comments come either from a student or from a college account
                                    if (dataObject.has("student_id")) {
                                        Log.d("COMMENTSSECTION", "onResponse: 1111 ");
                                        if (!dataObject.getString("student_id").equals("null")) {
                                            Log.d("COMMENTSSECTION", "onResponse: 222 ");
                                            student.setUser_name(dataObject.getJSONObject("student").getString("name"));
                                            student.setProfile_pic(dataObject.getJSONObject("student").getString("profile_pic"));

                                        } else {
                                            Log.d("COMMENTSSECTION", "onResponse: 333 ");
                                            student.setUser_name(dataObject.getJSONObject("college_account").getString("first_name") + " " + dataObject.getJSONObject("college_account").getString("last_name"));
                                            student.setProfile_pic(dataObject.getJSONObject("college_account").getString("profile_pic"));


                                        }
                                    }
                                    comment.setStudent(student);
                                    commentsPOJOList.add(comment);


                                }
                                commentsAdapter.notifyDataSetChanged();


                                commentsAdapter.notifyDataSetChanged();

                                // Stores the fetched count for this kind and id, so five entries
                                // write 5. This runs only for a non-empty "data" array; an empty
                                // response leaves the stored count as it was.
                                commonFunctions.UpdateCommentsCountInDb(type, notificationId, jsonArray.length());
                            } else {
                                // The empty-state text is shown while the list and title stay
                                // visible; the list itself is not cleared on this path.
                                noData.setVisibility(View.VISIBLE);
                                commentRecyclerView.setVisibility(View.VISIBLE);
                                tvCommentTitle.setVisibility(View.VISIBLE);
                            }
                        } else {

                            {
                                // Same empty-state handling when "data" is missing or empty; the
                                // rows keep whatever the list held, which is nothing after
                                // bottomSheetOpen cleared it.
                                noData.setVisibility(View.VISIBLE);
                                commentRecyclerView.setVisibility(View.VISIBLE);
                                tvCommentTitle.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    UpdateError();
                } catch (IOException e) {
                    e.printStackTrace();
                    UpdateError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // On a network failure the dialog is dismissed and the generic alert shown,
                // leaving the list and views as they were.
                progressDialog.dismiss();
                commonFunctions.showAlertDialogOK(commonFunctions.getString(R.string.strErrorMessage));
            }

        });


    }

    public void SessionExpired(String message) {
        // Hands the message to LoginExpired, the same handler the analytics result callback uses.
        commonFunctions.LoginExpired(message);
    }

    @Override
    public void onRootTokenExpired() {

    }

    @Override
    public void onSessionExpired(String message) {

    }

    public void UpdateError() {
        // Shows the err_msg text; both comment calls use this for JSONException and IOException.
        commonFunctions.showAlertDialogOK(getResources().getString(R.string.err_msg));
    }

    /**
     * Positions 0 to 4 check btm_dashboard, btm_study, btm_classroom, btm_more and btm_analytics;
     * any other value checks nothing. The analytics theme is reset to false first and set true
     * only for 4, so moving off analytics clears it.
     */
    private void setBottomMenuActiveItemByPosition(int position) {

        setCenterAnalyticsButtonTheme(false);

        if (position == 0) {
            bottomNavigationView.getMenu().findItem(R.id.btm_dashboard).setChecked(true);
        }else if (position == 1) {
            bottomNavigationView.getMenu().findItem(R.id.btm_study).setChecked(true);
        }else if (position == 2) {
            bottomNavigationView.getMenu().findItem(R.id.btm_classroom).setChecked(true);
        }else if (position == 3) {
            bottomNavigationView.getMenu().findItem(R.id.btm_more).setChecked(true);
        }else if (position == 4) {
            setCenterAnalyticsButtonTheme(true);
            bottomNavigationView.getMenu().findItem(R.id.btm_analytics).setChecked(true);
        }
    }

    private void setCenterAnalyticsButtonTheme(boolean isSelected) {
    }

    /**
     * Set by the first back press outside the drawer and cleared by a delayed runnable; while it
     * is true, the next back press exits.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // With the drawer open, back only closes it and restores the remembered bar item; this
        // press does not count toward exiting.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mDrawerLayout.closeDrawer(GravityCompat.END);
            setBottomMenuActiveItemByPosition(preSelectedBtmPos);
        } else {
            // A second press within 2000 ms calls super and leaves. The first press sets the flag,
            // shows a toast and posts a reset to the main looper: presses at 0 s and 1.5 s exit,
            // while presses at 0 s and 2.5 s only show the toast again.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }


    @Override
    public void onErrorFetchingResumeLink(String msg) {
        // The error text from the presenter is shown as-is in an OK alert.
        commonFunctions.showAlertDialogOK(msg);
    }

    @Override
    public void onResumeLinkFetched(String msg) {
        // The presenter's success message is shown in an OK alert as well; no link is opened here.
        commonFunctions.showAlertDialogOK(msg);
    }

    /**
     * Logs the app-close event labelled like the other screen labels: "more" with the drawer open,
     * otherwise by fragment class. Here any fragment other than the three tab fragments, analytics
     * included, gives "".
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        String from = "dashboard";
        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            from = "more";
        } else {
            Fragment mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            if (mainFragment != null) {
                if (mainFragment instanceof HomeFragmentNew){
                    from = "study";
                }else if (mainFragment instanceof CollegeFragment){
                    from = "classroom";
                }else if (!(mainFragment instanceof DashBoardFragment)){
                    from = "";
                }
            }
        }

        AmplitudeUtils.setAppCloseEvent(from,"close");
    }

    /**
     * The inverse of setBottomMenuActiveItemByPosition. An id outside the five menu items returns
     * 0, the same as the dashboard.
     */
    private int getBottomMenuPositionById(int itemId) {
        int pos = 0;
        if (itemId == R.id.btm_dashboard) {
            pos = 0;
        } else if (itemId == R.id.btm_study) {
            pos = 1;
        } else if (itemId == R.id.btm_classroom) {
            pos = 2;
        } else if (itemId == R.id.btm_more) {
            pos = 3;
        } else if (itemId == R.id.btm_analytics) {
            pos = 4;
        }
        return pos;
    }
}
