/*
 * Shows one analytics tab (objective, subjective, coding or aptitude, chosen by the lowercased tab
 * name) for a date range and a set of subjects. It fetches the data from the API and draws a
 * summary, a chart and a test or category list. The parent AnalyticsFragment supplies the semester
 * and subject lists, the auth token, a progress indicator and the expiry check, so the fragment
 * only loads when nested in it. On first resume initializeFilterViewAndGetData builds the default
 * filter (last 30 days, first semester, all its subjects) and calls getDetailsFromAPI, whose
 * callback passes the JSON to setView. The quick-range buttons and the filter dialog change
 * fromDate, toDate and the subject selection held in fields, then call getDetailsFromAPI again
 * with the lighter progress indicator.
 */
package com.bravafen.analytics.ui.fragment;

import static android.graphics.Color.TRANSPARENT;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static java.util.Calendar.DATE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.AnalyticsAllTestTabFragmentBinding;
import com.bravafen.analytics.databinding.AnalyticsFilterSelectPopupBinding;
import com.bravafen.analytics.databinding.AnalyticsFilterTestTabPopupBinding;
import com.bravafen.analytics.network.ApiInstance;
import com.bravafen.analytics.network.ApiService;
import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;
import com.bravafen.analytics.ui.adapter.FilterPopupAdapter;
import com.bravafen.analytics.ui.adapter.SelectedItemAdapters;
import com.bravafen.analytics.ui.adapter.TestTabListAdapter;
import com.bravafen.analytics.ui.models.PopUpListerListModels;
import com.bravafen.analytics.ui.models.remote.assesment.SummaryItem;
import com.bravafen.analytics.ui.models.remote.assesment.TestItem;
import com.bravafen.analytics.ui.models.remote.filter.SubjectsItem;
import com.bravafen.analytics.utils.AlertUtil;
import com.bravafen.analytics.utils.CustomProgressDialogWithHint;
import com.bravafen.analytics.utils.CustomizedLoader;
import com.bravafen.analytics.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.wisnu.datetimerangepickerandroid.CalendarPickerView;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also serves as the list adapter's click listener, so onTestItemClick receives positions into
 * testListItems.
 */
public class AnalyticsAllTestTabFragment extends Fragment implements TestTabListAdapter.TestListItemClickListener {

    /**
     * Argument key under which getInstance stores the tab name and initializeView reads it back.
     */
    private static final String KEY_TAB_NAME = "tab_name";
    /**
     * Suffix for log tags; each log call puts the uppercased tab name in front of it.
     */
    private static final String TAG = "TabDetails_";
    /**
     * The binding and the root view below are made once in onCreateView and reused whenever the
     * view is asked for again.
     */
    AnalyticsAllTestTabFragmentBinding binding;
    String tabName = "";
    View view;
    Context context;
    /**
     * Summary entries from the latest reply; setSummaryData reads only the first one.
     */
    ArrayList<SummaryItem> summaryItems = new ArrayList<>();
    /**
     * Rows shown in rvTest: tests on most tabs, category rows on aptitude. onTestItemClick indexes
     * into it, so it must stay the list the adapter was given.
     */
    ArrayList<TestItem> testListItems = new ArrayList<>();

    /**
     * Range bounds as year-month-day strings; getDetailsFromAPI adds start-of-day and end-of-day
     * times to them, and the filter dialog parses them back to preselect the calendar.
     */
    String fromDate = "", toDate = "";

    /**
     * Set only when the parent is an AnalyticsFragment; while it is null, onResume starts no load.
     */
    AnalyticsFragment analyticsFragment;
    /**
     * Semester names in the parent's order, kept only for semesters that have a subject list;
     * spinner positions index into it.
     */
    ArrayList<String> semesters = new ArrayList<>();
    /**
     * Subjects per semester as built from the parent's data, the template that
     * selectedSemWiseSubjects is copied from.
     */
    Map<String, ArrayList<PopUpListerListModels>> semWiseSubjects = new HashMap<>();

    /**
     * Semester whose subjects go with each request; the filter dialog's spinner changes it as soon
     * as an item is picked, before Apply.
     */
    String selectedSemesterName = "";
    /**
     * Working copy of semWiseSubjects whose selected flags drive the subject chips and the subject
     * ids sent to the API.
     */
    Map<String, ArrayList<PopUpListerListModels>> selectedSemWiseSubjects = new HashMap<>();

    Utils utils;
    /**
     * isFirstTime gates the single initial load in onResume; isChartDataLoaded turns true after
     * any reply or failure and tells the loader's timeout that it may finish.
     */
    boolean isFirstTime = true, isChartDataLoaded;
    /**
     * Created only by showCustomizedLoader, which runs for the first, full-loader request; the
     * callbacks of later requests reuse the same instance.
     */
    CustomizedLoader customizedLoader;

    /**
     * Passes the tab name through the arguments bundle, which Android keeps when it recreates the
     * fragment.
     */
    public static AnalyticsAllTestTabFragment getInstance(String tabName) {
        AnalyticsAllTestTabFragment allTestTabFragment = new AnalyticsAllTestTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TAB_NAME, tabName);
        allTestTabFragment.setArguments(bundle);
        return allTestTabFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflating only while view is null keeps the same view, binding and listeners when the
        // view is requested again.
        if (view == null) {
            view = inflater.inflate(R.layout.analytics_all_test_tab_fragment, container, false);
            binding = AnalyticsAllTestTabFragmentBinding.bind(view);
            // The context is the host activity; Utils needs a FragmentActivity, which the cast
            // assumes.
            context = getActivity();
            utils = new Utils((FragmentActivity) context);

            Fragment parentFragment = getParentFragment();
            if (parentFragment instanceof AnalyticsFragment) {
                analyticsFragment = ((AnalyticsFragment) parentFragment);
            }

            initializeView();
        }
        return view;

    }

    private void initializeView() {
        if (getArguments() != null) {
            // Lowercased once here, so the log tags and all tab comparisons start from one form.
            tabName = getArguments().getString(KEY_TAB_NAME, "");
            tabName = tabName.toLowerCase(Locale.ROOT);
        }

        // INVISIBLE hides the content but keeps its space until setView gets the first successful
        // reply.
        binding.nestedScrollView.setVisibility(View.INVISIBLE);

        binding.cvTestFilter.setOnClickListener(v -> showFilterViewPopup());
    }


    /**
     * Rebuilds the default filter and fetches with it; runs on first resume with the full loader
     * and from the dialog's Reset without it. It also reattaches the three quick-range listeners,
     * each replacing the one set before.
     */
    private void initializeFilterViewAndGetData(boolean showLoading) {

        Calendar cal = Calendar.getInstance();
        cal.add(DATE, -30);
        Date monthAgo = cal.getTime();
        Date now = new Date();
        // The three-letter year pattern prints the full year just as yyyy would, since
        // SimpleDateFormat shortens the year only for exactly two letters; every format in this
        // class uses it, so formatting and parsing agree.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
        fromDate = simpleDateFormat.format(monthAgo);
        toDate = simpleDateFormat.format(now);
        Log.v(tabName.toUpperCase(Locale.ROOT) + TAG, "FROM DATE : " + fromDate + ", " + "TO DATE : " + toDate);

        semesters.clear();
        semWiseSubjects.clear();
        // Semesters with no entry in the parent's subject map are skipped, so they appear neither
        // in the spinner nor in either map.
        for (String semName : analyticsFragment.semesterNames) {

            ArrayList<PopUpListerListModels> subjectItems = new ArrayList<>();
            ArrayList<SubjectsItem> preSubjectList = analyticsFragment.semesterWiseSubjects.get(semName);
            if (preSubjectList == null) continue;
            for (SubjectsItem item : preSubjectList) {
                // The subject master id becomes the model id that is later sent to the API, and
                // the subject-semester id is kept as the extra id.
                PopUpListerListModels subModel = new PopUpListerListModels(item.getSubjectMasterId() + "", item.getSubjectName());
                subModel.setExtraId(item.getSubjectSemesterId() + "");
                subjectItems.add(subModel);
            }
            semWiseSubjects.put(semName, subjectItems);
            semesters.add(semName);
        }

        // Needs at least one semester with a subject list, because the first one becomes the
        // default selection.
        selectedSemesterName = semesters.get(0);
        // Deep copy through JSON so selection changes don't touch semWiseSubjects
        Gson selectedSubjGson = new Gson();
        String selectedSubjJson = selectedSubjGson.toJson(semWiseSubjects);
        Type selectedSubjType = new TypeToken<Map<String, ArrayList<PopUpListerListModels>>>() {
        }.getType();
        selectedSemWiseSubjects = selectedSubjGson.fromJson(selectedSubjJson, selectedSubjType);
        // Only the default semester is marked all-selected; other semesters keep whatever
        // selection state their copies carried over from the template.
        ArrayList<PopUpListerListModels> selectedSubjectItems = selectedSemWiseSubjects.get(selectedSemesterName);
        if (selectedSubjectItems != null) {
            for (PopUpListerListModels item : selectedSubjectItems) {
                item.setSelected(true);
            }
            selectedSemWiseSubjects.put(selectedSemesterName, selectedSubjectItems);
        }


        // Monthly is highlighted because the default range built above is the 30-day one.
        setStaticFilterButtonsColor("monthly");
        getDetailsFromAPI(showLoading);

        // Each quick-range button sets its own range ending today and fetches with the small
        // progress indicator, keeping the current subject selection; Monthly and Weekly count back
        // 30 and 7 days from now.
        binding.tvMonthly.setOnClickListener(v -> {
            setStaticFilterButtonsColor("monthly");
            Calendar start = Calendar.getInstance();
            start.add(DATE, -30);
            Date startDate = start.getTime();
            Date endDate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
            fromDate = dateFormat.format(startDate);
            toDate = dateFormat.format(endDate);
            getDetailsFromAPI(false);
        });

        binding.tvWeekly.setOnClickListener(v -> {
            setStaticFilterButtonsColor("weekly");
            Calendar start = Calendar.getInstance();
            start.add(DATE, -7);
            Date startDate = start.getTime();
            Date endDate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
            fromDate = dateFormat.format(startDate);
            toDate = dateFormat.format(endDate);
            getDetailsFromAPI(false);
        });

        // Today sends the same date for both bounds, and the request widens it to the whole day,
        // from 00:00:00 to 23:59:59.
        binding.tvToday.setOnClickListener(v -> {
            setStaticFilterButtonsColor("today");
            Date startDate = new Date();
            Date endDate = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
            fromDate = dateFormat.format(startDate);
            toDate = dateFormat.format(endDate);
            getDetailsFromAPI(false);
        });

    }

    /**
     * Resets all four range buttons to the unselected look, then highlights one. The names
     * monthly, weekly and today pick their own buttons; any other string is taken as a custom
     * range label, shown on the custom button, which takes Today's place.
     */
    private void setStaticFilterButtonsColor(String fromFilter) {

        binding.tvCustomDate.setVisibility(View.GONE);
        binding.tvMonthly.setVisibility(View.VISIBLE);
        binding.tvWeekly.setVisibility(View.VISIBLE);
        binding.tvToday.setVisibility(View.VISIBLE);

        binding.tvCustomDate.setBackgroundResource(R.drawable.bg_btm_unselected);
        binding.tvMonthly.setBackgroundResource(R.drawable.bg_btm_unselected);
        binding.tvWeekly.setBackgroundResource(R.drawable.bg_btm_unselected);
        binding.tvToday.setBackgroundResource(R.drawable.bg_btm_unselected);

        binding.tvCustomDate.setTextColor(getResources().getColor(R.color.text_color_light_extra));
        binding.tvMonthly.setTextColor(getResources().getColor(R.color.text_color_light_extra));
        binding.tvWeekly.setTextColor(getResources().getColor(R.color.text_color_light_extra));
        binding.tvToday.setTextColor(getResources().getColor(R.color.text_color_light_extra));

        // All four get the selected state whichever one is highlighted; the highlight itself comes
        // only from the background and text color.
        binding.tvCustomDate.setSelected(true);
        binding.tvMonthly.setSelected(true);
        binding.tvWeekly.setSelected(true);
        binding.tvToday.setSelected(true);

        if (fromFilter.equalsIgnoreCase("monthly")) {
            binding.tvMonthly.setBackgroundResource(R.drawable.bg_btm_selected);
            binding.tvMonthly.setTextColor(getResources().getColor(R.color.btn_bg_clicking));
        } else if (fromFilter.equalsIgnoreCase("weekly")) {
            binding.tvWeekly.setBackgroundResource(R.drawable.bg_btm_selected);
            binding.tvWeekly.setTextColor(getResources().getColor(R.color.btn_bg_clicking));
        } else if (fromFilter.equalsIgnoreCase("today")) {
            binding.tvToday.setBackgroundResource(R.drawable.bg_btm_selected);
            binding.tvToday.setTextColor(getResources().getColor(R.color.btn_bg_clicking));
        } else {
            binding.tvCustomDate.setBackgroundResource(R.drawable.bg_btm_selected);
            binding.tvCustomDate.setTextColor(getResources().getColor(R.color.btn_bg_clicking));
            binding.tvCustomDate.setText(fromFilter);
            binding.tvCustomDate.setVisibility(View.VISIBLE);
            binding.tvToday.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new filter dialog each time it opens, seeded from the current fields: calendar
     * range from fromDate and toDate, spinner at selectedSemesterName and chips from
     * selectedSemWiseSubjects.
     */
    private void showFilterViewPopup() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AnalyticsFilterTestTabPopupBinding filterViewPopupBinding = AnalyticsFilterTestTabPopupBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(filterViewPopupBinding.getRoot());
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        // The calendar allows dates from six years before today to one month after it.
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(MONTH, 1);
        Calendar minCal = Calendar.getInstance();
        minCal.add(YEAR, -6);

        List<String> selectedDates = Arrays.asList(fromDate, toDate);
        List<Date> selectedDatesList = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
        // A bound that fails to parse is logged and left out, so the calendar opens with fewer
        // preselected dates rather than failing.
        for (String dateText : selectedDates) {
            try {
                selectedDatesList.add(dateFormat.parse(dateText));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        filterViewPopupBinding.calendarView
                .init(minCal.getTime(), maxCal.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE)
                .withSelectedDates(selectedDatesList);
        // Aptitude requests carry no subjects, so its dialog hides the subject picker.
        if (tabName.equalsIgnoreCase("aptitude"))
            filterViewPopupBinding.cvSubjects.setVisibility(View.GONE);

        // The spinner lists the semesters in the field's order, so its positions index semesters
        // directly.
        ArrayAdapter spinnerAdapter = new ArrayAdapter(context, R.layout.spinner_custom, semesters);
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_custom_dropdown);
        filterViewPopupBinding.spinnerSemesters.setAdapter(spinnerAdapter);
        filterViewPopupBinding.spinnerSemesters.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Picking a semester switches selectedSemesterName at once and redraws the chips;
                // this stays even if the dialog is then closed without Apply.
                setFilterViewSubjectList(filterViewPopupBinding, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Starts the spinner on the semester currently in use.
        int selSemesterIndex = semesters.indexOf(selectedSemesterName);
        filterViewPopupBinding.spinnerSemesters.setSelection(selSemesterIndex);

        // The position is read at click time, so the subject popup works on whichever semester the
        // spinner shows.
        filterViewPopupBinding.llSubject.setOnClickListener(view -> showSubjectSelectionPopup(filterViewPopupBinding, filterViewPopupBinding.spinnerSemesters.getSelectedItemPosition()));

        filterViewPopupBinding.tvFilterReset.setOnClickListener(view -> {

            // Reset drops every filter choice and refetches with the defaults; the dialog then
            // closes rather than being re-seeded.
            initializeFilterViewAndGetData(false);
            dialog.dismiss();

        });

        filterViewPopupBinding.tvFilterApply.setOnClickListener(view -> {

            // In range mode the picker returns every day in the range, and only the first and last
            // are used. With one day picked, it is both fromDate and toDate, and the label is just
            // that day as "MMM dd".
            List<Date> pickedDates = filterViewPopupBinding.calendarView.getSelectedDates();
            // For example, picking three days gives indices 0, 1 and 2: index 0 sets the label
            // start and both bounds, index 1 is skipped, and index 2 appends " to " with its label
            // and replaces toDate. With nothing picked, no field changes and the dialog just
            // closes.
            if (!pickedDates.isEmpty()) {
                String rangeLabel = "";
                for (int i = 0; i < pickedDates.size(); i++) {
                    try {
                        SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
                        SimpleDateFormat labelFormat = new SimpleDateFormat("MMM dd", Locale.US);
                        SimpleDateFormat apiFormat = new SimpleDateFormat("yyy-MM-dd", Locale.US);
                        df.parse(pickedDates.get(i).toString());
                        String formattedDate = labelFormat.format(pickedDates.get(i));
                        if (i == 0) {
                            rangeLabel = formattedDate;
                            fromDate = apiFormat.format(pickedDates.get(i));
                            toDate = fromDate;
                        } else if (i == pickedDates.size() - 1) {
                            rangeLabel += " to " + formattedDate;
                            toDate = apiFormat.format(pickedDates.get(i));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // The label is not one of the preset names, so the custom button shows it.
                setStaticFilterButtonsColor(rangeLabel);
                getDetailsFromAPI(false);
            }

            dialog.dismiss();
        });

        // Close discards calendar changes, but spinner and subject changes already written to the
        // fields remain.
        filterViewPopupBinding.ivFilterClose.setOnClickListener(view -> dialog.dismiss());

        // Back dismisses the dialog, but a tap outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Makes the semester at position current and shows the names of its selected subjects as chips
     * in a two-column grid. With no subject selected the chip area is hidden; with a missing or
     * empty subject list it is left as it was.
     */
    private void setFilterViewSubjectList(AnalyticsFilterTestTabPopupBinding filterViewPopupBinding, int position) {

        selectedSemesterName = semesters.get(position);

        ArrayList<PopUpListerListModels> subjectItems = selectedSemWiseSubjects.get(selectedSemesterName);
        if (subjectItems != null && !subjectItems.isEmpty()) {
            ArrayList<String> selectedSubList = new ArrayList<>();
            for (PopUpListerListModels item : subjectItems) {
                if (item.getSelected()) {
                    selectedSubList.add(item.getName());
                }
            }
            if (selectedSubList.size() > 0) {

                filterViewPopupBinding.llSelectedSubjects.setVisibility(View.VISIBLE);
                SelectedItemAdapters customAdapter = new SelectedItemAdapters(context, selectedSubList);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                filterViewPopupBinding.rvSubject.setLayoutManager(gridLayoutManager);
                filterViewPopupBinding.rvSubject.setAdapter(customAdapter);

            } else {
                filterViewPopupBinding.llSelectedSubjects.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Lists the current semester's subjects for ticking; the list given to the adapter is the
     * entry inside selectedSemWiseSubjects itself, not a copy.
     */
    private void showSubjectSelectionPopup(AnalyticsFilterTestTabPopupBinding filterViewPopupBinding, int position) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AnalyticsFilterSelectPopupBinding popupSelectBinding = AnalyticsFilterSelectPopupBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(popupSelectBinding.getRoot());
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.CENTER);

        ArrayList<PopUpListerListModels> subjectItems = selectedSemWiseSubjects.get(selectedSemesterName);
        FilterPopupAdapter filterPopupAdapter = new FilterPopupAdapter(context, popupSelectBinding.selectAll, subjectItems, null, "");
        popupSelectBinding.rvPopup.setLayoutManager(new LinearLayoutManager(context));
        popupSelectBinding.rvPopup.setAdapter(filterPopupAdapter);

        popupSelectBinding.filterPopupTitle.setText("Select Subjects");

        // Select-all writes the checkbox state into every item of that shared list before
        // refreshing, so the change holds even if the popup is closed with Close.
        popupSelectBinding.selectAll.setOnClickListener(v -> {
            for (int i = 0; i < subjectItems.size(); i++) {
                subjectItems.get(i).setSelected(popupSelectBinding.selectAll.isChecked());
            }
            filterPopupAdapter.notifyDataSetChanged();
            filterPopupAdapter.selectAllItems(popupSelectBinding.selectAll.isChecked());
        });

        popupSelectBinding.btnClose.setOnClickListener(v -> dialog.dismiss());

        // Select only closes the popup and redraws the chips in the filter dialog; nothing is
        // fetched until Apply.
        popupSelectBinding.btnSelect.setOnClickListener(v -> {
            dialog.dismiss();
            setFilterViewSubjectList(filterViewPopupBinding, position);
        });

        // Neither back nor a tap outside closes it, so it ends only through Close or Select.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Sends the request for the current tab, range and subjects and applies the reply
     * asynchronously. showLoading picks the full in-layout loader, used for the first load, or
     * else the parent's progress indicator.
     */
    void getDetailsFromAPI(boolean showLoading) {

        if (showLoading) {
            binding.llTestDetails.setVisibility(View.GONE);
            binding.llTestLoader.setVisibility(View.VISIBLE);
            // Clearing the container first stops an earlier loader's views from stacking with the
            // new one.
            binding.llTestLoader.removeAllViews();
            showCustomizedLoader();
        } else
            analyticsFragment.showProgress(0);

        // Joins the ids of selected subjects with commas, so selecting ids 12 and 15 gives
        // "12,15"; no selection, or no list for the semester, sends an empty string.
        ArrayList<PopUpListerListModels> subjectList = selectedSemWiseSubjects.get(selectedSemesterName);
        String selectedSubId = "";
        for (PopUpListerListModels item : (subjectList == null ? new ArrayList<PopUpListerListModels>() : subjectList)) {
            if (item.getSelected()) {
                if (selectedSubId.isEmpty()) selectedSubId = item.getId();
                else selectedSubId += "," + item.getId();
            }
        }

        ApiService apiService = ApiInstance.getRetrofitInstance().create(ApiService.class);
        Call<JsonElement> call = null;
        // Each tab has its own endpoint; all send the parent's token and the range widened to
        // whole days, and only aptitude leaves out the subject ids.
        if (tabName.equalsIgnoreCase("objective"))
            call = apiService.getObjectives(AnalyticsFragment.getToken(context), fromDate + " 00:00:00", toDate + " 23:59:59", selectedSubId);
        else if (tabName.equalsIgnoreCase("subjective"))
            call = apiService.getSubjectives(AnalyticsFragment.getToken(context), fromDate + " 00:00:00", toDate + " 23:59:59", selectedSubId);
        else if (tabName.equalsIgnoreCase("coding"))
            call = apiService.getCoding(AnalyticsFragment.getToken(context), fromDate + " 00:00:00", toDate + " 23:59:59", selectedSubId);
        else if (tabName.equalsIgnoreCase("aptitude"))
            call = apiService.getAptitude(AnalyticsFragment.getToken(context), fromDate + " 00:00:00", toDate + " 23:59:59");

        // A tab name matching none of the four builds no request, and nothing further happens
        // here.
        if (call == null) return;
        // The URL and any body are logged before the request is queued.
        if (call.request() != null) {

            if (call.request().url() != null) {
                Log.i(tabName.toUpperCase(Locale.ROOT) + "_" + TAG, "URL : " + call.request().url().toString());
            }

            if (call.request().body() != null) {
                Log.i(tabName.toUpperCase(Locale.ROOT) + "_" + TAG, "Body : " + call.request().body());
            }

        }

        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {

                try {

                    // Progress is dismissed first on every reply, before the body is checked.
                    analyticsFragment.dismissProgress();

                    String responseBody = "";
                    if (response.body() != null) {
                        responseBody = response.body().toString();
                    }

                    if (response.isSuccessful() && !responseBody.isEmpty()) {

                        Log.d(tabName.toUpperCase(Locale.ROOT) + "_" + TAG, "Response : " + responseBody);

                        // The parent checks the reply for an expired session; when it reports one,
                        // no view update or loader tick happens here.
                        boolean isExpired = analyticsFragment.isExpired(responseBody);
                        if (!isExpired) {

                            setView(responseBody);
                            // The flag is set before the tick so that a later loader timeout also
                            // finishes with the tick.
                            isChartDataLoaded = true;
                            // Shows the tick on the loader made by the first, full-loader request
                            // from onResume; later requests reuse that instance.
                            customizedLoader.showAnimatedTick(6);

                        }

                    } else {
                        // An unsuccessful response, or a successful one with an empty body, shows
                        // the status code and message as a toast, and ends the first-load loader.
                        String errorResponse = AlertUtil.getErrorMessage(response.errorBody());
                        Log.e(tabName.toUpperCase(Locale.ROOT) + "_" + TAG + "Error", response.code() + " " + errorResponse);
                        AlertUtil.showQuickToast(getActivity(), response.code() + " " + errorResponse);
                        isChartDataLoaded = true;
                        customizedLoader.showAnimatedTick(6);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(tabName.toUpperCase(Locale.ROOT) + "_" + TAG + "Error", e.getMessage());
                    AlertUtil.showQuickToast(getActivity(), "Exception!");
                }

            }

            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                analyticsFragment.dismissProgress();
                Log.e(tabName.toUpperCase(Locale.ROOT) + "_" + TAG + "Error", AlertUtil.getErrorMessage(t));
                // A network failure is shown too, and ends the first-load loader like a reply.
                AlertUtil.showQuickToast(getActivity(), AlertUtil.getErrorMessage(t));
                isChartDataLoaded = true;
                customizedLoader.showAnimatedTick(6);
            }
        });
    }

    /**
     * Parses the reply and fills the screen: chart from "graph_data", summary from "summary" and,
     * except on aptitude, the test list from "tests". Missing arrays count as empty; a parse error
     * shows an "Exception!" toast and keeps whatever was drawn before it.
     */
    private void setView(String response) {
        try {

            binding.nestedScrollView.setVisibility(View.VISIBLE);
            JSONObject jsonObject = new JSONObject(response);
            JSONObject graphObject = jsonObject.optJSONObject("graph_data");
            // Aptitude has no chart, so its frame is hidden and no chart fragment is added.
            if (tabName.equalsIgnoreCase("aptitude"))
                binding.frameLayoutChart.setVisibility(View.GONE);
            else {
                binding.frameLayoutChart.setVisibility(View.VISIBLE);
                addChartFragment(graphObject);
            }

            // Cleared before refilling so each reply replaces the earlier data instead of adding
            // to it.
            summaryItems.clear();
            JSONArray summaryArray = jsonObject.optJSONArray("summary");
            if (summaryArray != null) {
                for (int i = 0; i < summaryArray.length(); i++) {
                    JSONObject summaryObj = summaryArray.getJSONObject(i);
                    SummaryItem summaryItem = new Gson().fromJson(summaryObj.toString(), SummaryItem.class);
                    summaryItems.add(summaryItem);
                }
            }

            // Aptitude reads its summary from the raw JSON array, not from summaryItems.
            if (tabName.equalsIgnoreCase("aptitude"))
                setAptitudeSummaryData(summaryArray);
            else
                setSummaryData();

            if (!tabName.equalsIgnoreCase("aptitude")) {
                testListItems.clear();
                JSONArray testDetailsArray = jsonObject.optJSONArray("tests");
                if (testDetailsArray != null) {
                    for (int i = 0; i < testDetailsArray.length(); i++) {
                        JSONObject testDetailsObj = testDetailsArray.getJSONObject(i);
                        TestItem testItem = new Gson().fromJson(testDetailsObj.toString(), TestItem.class);
                        testListItems.add(testItem);
                    }
                }

                // An empty list swaps the RecyclerView for the no-data text.
                if (testListItems.isEmpty()) {
                    binding.tvNoData.setVisibility(View.VISIBLE);
                    binding.rvTest.setVisibility(View.GONE);
                } else {
                    binding.tvNoData.setVisibility(View.GONE);
                    binding.rvTest.setVisibility(View.VISIBLE);
                    // Nested scrolling is off so the list moves with the surrounding
                    // NestedScrollView instead of scrolling on its own.
                    binding.rvTest.setNestedScrollingEnabled(false);
                    setListItems();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
            Log.e(tabName.toUpperCase(Locale.ROOT) + "_" + TAG + "Error", e.getMessage());
            AlertUtil.showQuickToast(getActivity(), "Exception!");
        }
    }

    /**
     * Puts a new chart child fragment, built from the graph JSON and tab name, into the chart
     * frame, replacing any earlier one, so each reply redraws the chart. The child fragment
     * manager ties the chart's lifecycle to this fragment.
     */
    private void addChartFragment(JSONObject chartData) {
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // Zero resources mean no custom animation; only the standard open transition is set.
            fragmentTransaction.setCustomAnimations(0, 0);
            Fragment fragment = AnalyticsAllTestTabChartFragment.getInstance(chartData.toString(), tabName);
            fragmentTransaction.replace(R.id.frame_layout_chart, fragment, "all_test_chart");
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the four summary texts from the first summary entry only. Without an entry the counts
     * show 0 and the average shows "% Avg" with no number. Minutes print with two decimals, so
     * 12.5 shows as "12.50 Mins Spent"; String.format uses the default locale, which may change
     * the decimal mark.
     */
    private void setSummaryData() {

        int totalTest = 0, totalSubmission = 0;
        double totalSpentTime = 0.0;
        String avgPercentage = "";
        if (summaryItems != null && !summaryItems.isEmpty()) {
            SummaryItem summaryItem = summaryItems.get(0);
            totalTest = summaryItem.getTotalTests();
            totalSubmission = summaryItem.getTotalSubmissions();
            totalSpentTime = summaryItem.getMinutesSpent();
            avgPercentage = summaryItem.getAveragePercentage();
        }

        binding.totalTest.setText(totalTest + " Tests");
        binding.totalSubmission.setText(totalSubmission + " Attempted");
        binding.totalTimeSpent.setText(String.format("%.2f", totalSpentTime) + " Mins Spent");
        binding.tvAvgPecentage.setText(avgPercentage + "% Avg");
        binding.totalTest.setSelected(true);
        binding.totalSubmission.setSelected(true);
        binding.totalTimeSpent.setSelected(true);
        binding.tvAvgPecentage.setSelected(true);

        // Time spent and its dot appear only on the objective tab.
        if (tabName.equalsIgnoreCase("objective")) {
            binding.ivTimeSpentDot.setVisibility(View.VISIBLE);
            binding.totalTimeSpent.setVisibility(View.VISIBLE);
        } else {
            binding.ivTimeSpentDot.setVisibility(View.GONE);
            binding.totalTimeSpent.setVisibility(View.GONE);
        }

    }

    /**
     * Reuses the summary texts with aptitude meanings (questions, attempted, correct answers,
     * average) and turns each category into a TestItem row. No summary, or no categories, shows
     * the no-data text instead of the list.
     */
    private void setAptitudeSummaryData(JSONArray summaryArray) {

        if (summaryArray == null || summaryArray.length() == 0) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvTest.setVisibility(View.GONE);
        } else {

            JSONObject summaryObj = summaryArray.optJSONObject(0);
            int totalQuestions = summaryObj.optInt("total_questions");
            int attemptedQuestions = summaryObj.optInt("attempted_questions");
            int correctAnswers = summaryObj.optInt("correct_answers");
            // The average falls back to "0" when the key is absent.
            String avgPercentage = summaryObj.optString("average_performance", "0");

            binding.totalTest.setText(totalQuestions + " Questions");
            binding.totalSubmission.setText(attemptedQuestions + " Attempted");
            binding.totalTimeSpent.setText(correctAnswers + " Correct");
            binding.tvAvgPecentage.setText(avgPercentage + "% Avg");

            binding.totalTest.setSelected(true);
            binding.totalSubmission.setSelected(true);
            binding.totalTimeSpent.setSelected(true);
            binding.tvAvgPecentage.setSelected(true);

            binding.tTestListHeading.setText("Categories performance");
            JSONArray performanceArray = summaryObj.optJSONArray("categories_performance");
            testListItems.clear();
            if (performanceArray != null && performanceArray.length() > 0) {

                for (int i = 0; i < performanceArray.length(); i++) {
                    JSONObject performanceObj = performanceArray.optJSONObject(i);
                    TestItem testItem = new TestItem();
                    testItem.setTitle(performanceObj.optString("name"));
                    testItem.setQuestionsCount(performanceObj.optInt("questions_count"));
                    testItem.setCorrectAnswers(performanceObj.optInt("correct_answers"));
                    testItem.setPercentageScored(performanceObj.optString("performance"));
                    // Category rows are marked with submission status 1, and the adapter's last
                    // argument is true here but false in setListItems.
                    testItem.setSubmissionStatus(1);
                    testListItems.add(testItem);
                }

                TestTabListAdapter testTabListAdapter = new TestTabListAdapter(context, testListItems, this, true);
                binding.rvTest.setLayoutManager(new LinearLayoutManager(context));
                binding.rvTest.setAdapter(testTabListAdapter);
                binding.tvNoData.setVisibility(View.GONE);
                binding.rvTest.setVisibility(View.VISIBLE);
                binding.rvTest.setNestedScrollingEnabled(false);
            } else {
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.rvTest.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Attaches a new adapter over testListItems for test rows; building a fresh adapter on each
     * reply means no change notification is needed.
     */
    public void setListItems() {
        TestTabListAdapter testTabListAdapter = new TestTabListAdapter(context, testListItems, this, false);
        binding.rvTest.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvTest.setAdapter(testTabListAdapter);
    }

    /**
     * Objective rows open the test result screen through a view intent whose URI is built from the
     * app short name and the test id; subjective and coding rows show a not-yet-available alert;
     * aptitude category rows do nothing.
     */
    @Override
    public void onTestItemClick(int position) {
        if (tabName.equalsIgnoreCase("objective")) {
            String branchUrl = "bravafen_student." + AnalyticsHomeActivity.APP_SHORT_NAME + "://open_screen?page=test_result&id=" + testListItems.get(position).getId();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(branchUrl));
            startActivity(intent);
        } else if (!tabName.equalsIgnoreCase("aptitude"))
            AlertUtil.showOkDialog(context, "Alert", "This module will be made available in your mobile version soon!");
    }

    /**
     * Creates and shows the in-layout loader for the first load; it ends by calling
     * loaderTickDone, which swaps the loader for the details.
     */
    private void showCustomizedLoader() {
        customizedLoader = new CustomizedLoader(context);
        customizedLoader.setChartId(6);
        customizedLoader.setLoaderText(CustomProgressDialogWithHint.hints[0]);
        customizedLoader.setLoaderListener(new CustomizedLoader.CustomizedLoaderListener() {
            @Override
            public void loaderTimeOut() {
                // The tick is shown on timeout only once the response has been applied or the load
                // has failed. Until then the loader keeps running, and the callback shows the tick
                // later.
                if (isChartDataLoaded) {
                    customizedLoader.showAnimatedTick(6);
                }
            }

            @Override
            public void loaderTickDone(int chartId) {
                // Hides both loader views and reveals the details, ending the first-load state
                // started in getDetailsFromAPI.
                binding.llTestLoader.setVisibility(View.GONE);
                binding.ivLoaderDummy.setVisibility(View.GONE);
                binding.llTestDetails.setVisibility(View.VISIBLE);
            }
        });
        customizedLoader.show(binding.llTestLoader, 4);
    }

    /**
     * Runs the first load once per fragment instance and only when nested in AnalyticsFragment;
     * later resumes keep the current filter and data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstTime && analyticsFragment != null) {
            isFirstTime = false;
            initializeFilterViewAndGetData(true);
        }
    }
}
