/*
 * Lists test results as cards, each showing a TestItem's title, faculty, end time, question count,
 * percentage and correct-answer count. The isAptitude flag is fixed at construction and passed to
 * every holder. It switches between the aptitude layout, which shows the answer count and hides
 * the end date and faculty, and the regular layout. Tapping an attempted test reports the holder's
 * adapter position to TestListItemClickListener, while tapping an unattempted one shows an alert
 * instead. updateList swaps the backing list but does not notify the adapter, so the caller must
 * do that.
 */
package com.bravafen.analytics.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.TestListItemBinding;
import com.bravafen.analytics.ui.models.remote.assesment.TestItem;
import com.bravafen.analytics.utils.AlertUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class TestTabListAdapter extends RecyclerView.Adapter<TestTabListAdapter.CustomViewHolder> {
    Context context;
    ArrayList<TestItem> pojo;
    boolean isAptitude;
    TestListItemClickListener itemClickListener;

    public TestTabListAdapter(Context context, ArrayList<TestItem> pojo, TestListItemClickListener listener, boolean isAptitude) {
        this.context = context;
        this.pojo = pojo;
        this.itemClickListener = listener;
        this.isAptitude = isAptitude;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.test_list_item, parent, false);
        return new CustomViewHolder(context, view, isAptitude);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.bind(pojo, position, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return pojo.size();
    }

    public void updateList(ArrayList<TestItem> list) {
        this.pojo = list;
    }

    public interface TestListItemClickListener {
        void onTestItemClick(int pos);
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        Context context;
        boolean isAptitude;
        TestListItemBinding binding;

        public CustomViewHolder(Context context, View view, boolean isAptitude) {
            super(view);
            this.context = context;
            this.binding = TestListItemBinding.bind(view);
            this.isAptitude = isAptitude;
        }

        public void bind(ArrayList<TestItem> pojo, int position, TestListItemClickListener itemClickListener) {
            // Any exception in this block is printed and the remaining fields of the row are left
            // as they were.
            try {
                TestItem item = pojo.get(position);
                String title = item.getTitle();
                // Upper-cases only the first character. An empty or null title is shown as it is.
                if (!TextUtils.isEmpty(title)) title = title.substring(0, 1).toUpperCase(Locale.ROOT) + title.substring(1);
                binding.tvTestTitle.setText(title);
                binding.tvFacultyName.setText("By " + item.getFacultyName());
                try {
                    // A null end time skips the date text entirely, so the view keeps whatever it
                    // held before.
                    if (item.getEndTime() != null) {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                        // A string that does not match yyyy-MM-dd HH:mm:ss throws ParseException,
                        // which is caught below so the rest of the card still binds.
                        Date date = inputFormat.parse(item.getEndTime());
                        // The doubled quote prints one literal apostrophe, giving day, short month
                        // name, apostrophe, two-digit year, then the time.
                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM''yy HH:mm:ss", Locale.US);
                        binding.tvEndDate.setText(outputFormat.format(date));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                binding.tvQuestions.setText(String.valueOf(item.getQuestionsCount()));

                String percentage = item.getPercentageScored();
                // Null, empty or non-positive values show 0, so -5 or 0.0 show 0 while 72.5 is
                // shown as given; a non-numeric string throws NumberFormatException, which the
                // outer catch takes.
                if (TextUtils.isEmpty(percentage)
                        || (Double.parseDouble(percentage) <= 0)) {
                    binding.tvPercentage.setText("0");
                } else {
                    binding.tvPercentage.setText(percentage);
                }
                binding.tvAnswers.setText(String.valueOf(item.getCorrectAnswers()));

                // Only status 1 counts as attempted; any other value shows the unattempted label
                // on a tinted background.
                if (item.getSubmissionStatus() == 1) {
                    binding.tvUnAttempted.setVisibility(View.GONE);
                    binding.llTestDetailsTile.setBackgroundColor(Color.parseColor("#FFFFFF"));
                } else {
                    binding.tvUnAttempted.setVisibility(View.VISIBLE);
                    binding.llTestDetailsTile.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_bg_light));
                }

                if (isAptitude) {
                    binding.llAnswersCount.setVisibility(View.VISIBLE);
                    binding.llEndDate.setVisibility(View.GONE);
                    binding.tvFacultyName.setVisibility(View.GONE);
                } else {
                    binding.llAnswersCount.setVisibility(View.GONE);
                    binding.llEndDate.setVisibility(View.VISIBLE);
                    binding.tvFacultyName.setVisibility(View.VISIBLE);
                }

                // The first row's top line and the last row's bottom line are white and all others
                // are red_100, so a one-item list gets both lines white.
                if (position == 0) {
                    binding.topViewLine.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    binding.topViewLine.setBackgroundColor(context.getResources().getColor(R.color.red_100));
                }
                if (position == pojo.size() - 1) {
                    binding.btmViewLine.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    binding.btmViewLine.setBackgroundColor(context.getResources().getColor(R.color.red_100));
                }

                // The status is stored as a string tag, so 1 becomes "1", and the click handler
                // parses it back to choose between opening the result and showing the alert.
                binding.assessmentRoot.setTag(item.getSubmissionStatus() + "");
                binding.assessmentRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener set, taps do nothing.
                        if (itemClickListener != null && v.getTag() != null) {
                            // an unattempted test has no result data, so show an alert instead.
                            if (Integer.parseInt(v.getTag().toString()) == 1) {
                                // getAdapterPosition is read at click time, so it gives the row's
                                // current position rather than the one it had at bind.
                                itemClickListener.onTestItemClick(getAdapterPosition());
                            } else {
                                AlertUtil.showOkDialog(context, "Alert", "Result data not available as you haven't attempted the test!");
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
