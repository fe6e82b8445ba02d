/*
 * Renders one test tab's chart from a JSON string passed in its arguments. getInstance stores the
 * JSON and the tab name in a Bundle, so they survive the fragment being recreated. onCreateView
 * parses them, pairs labels with values and hands both to a new AnyChartView, which is itself the
 * fragment's whole view.
 */
package com.bravafen.analytics.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.anychart.AnyChartView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a test tab's graph_data, {"title": .., "labels": [..], "values": [..]}, as bars.
 */
public class AnalyticsAllTestTabChartFragment extends Fragment {

    private static final String KEY_CHART = "chart", KEY_TAB_NAME = "tab_name";

    public static AnalyticsAllTestTabChartFragment getInstance(String chartJson, String tabName) {
        AnalyticsAllTestTabChartFragment fragment = new AnalyticsAllTestTabChartFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CHART, chartJson);
        bundle.putString(KEY_TAB_NAME, tabName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnyChartView chartView = new AnyChartView(requireContext());
        JSONObject chart = new JSONObject();
        // Missing or malformed JSON leaves chart as an empty object, giving a chart with no bars
        // instead of a crash.
        try {
            chart = new JSONObject(requireArguments().getString(KEY_CHART, "{}"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray labelArray = chart.optJSONArray("labels"), valueArray = chart.optJSONArray("values");
        List<String> labels = new ArrayList<>();
        List<Double> values = new ArrayList<>();
        // Pairs only as many entries as the shorter array holds: 4 labels and 3 values give 3
        // bars, and either array missing gives none.
        for (int i = 0; labelArray != null && valueArray != null && i < Math.min(labelArray.length(), valueArray.length()); i++) {
            labels.add(labelArray.optString(i));
            // A value that is not a number becomes 0.
            values.add(valueArray.optDouble(i, 0));
        }
        // When the JSON has no title key, the tab name becomes the title.
        chartView.showBars(chart.optString("title", requireArguments().getString(KEY_TAB_NAME, "")), labels, values);
        return chartView;
    }
}
