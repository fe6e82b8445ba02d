/*
 * Shows up to seven question-of-the-day results as grid cells, each with an optional date label
 * and an icon for a correct, wrong or missed answer. setData replaces the rows with a copy and
 * redraws. getItemCount limits what RecyclerView shows, while getData and getItem still reach the
 * full list.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.QuestionOfTheDayPerformance;

import java.util.ArrayList;
import java.util.List;

public class QODGridAdapter extends RecyclerView.Adapter<QODGridAdapter.ViewHolder> {
    /**
     * The constructor keeps the caller's list itself; setData stores a copy instead.
     */
    private List<QuestionOfTheDayPerformance> items;
    Context context;
    LayoutInflater mInflater;

    public QODGridAdapter(Context context, List<QuestionOfTheDayPerformance> items) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setData(List<QuestionOfTheDayPerformance> items) {
        this.items = new ArrayList<QuestionOfTheDayPerformance>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<QuestionOfTheDayPerformance> getData() {
        return items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.fragment_qod_perform_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        QuestionOfTheDayPerformance item = items.get(position);
        // The date is hidden when the display content is null or empty, or the date is empty. The
        // display content (e.g. "05 Mar") is the text shown.
        if (item.getDisplay_content() == null || item.getDisplay_content().isEmpty() || item.getDisplay_date().isEmpty()) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
        }
        holder.tvDate.setText(item.getDisplay_content());
        // correct_answered is compared ignoring case. Any value other than "correct" or "wrong",
        // an empty string included, shows the missed icon.
        if (item.getCorrect_answered().equalsIgnoreCase("correct")) {
            holder.ivQuesStat.setImageResource(R.drawable.ic_qod_ans_right);
        } else if (item.getCorrect_answered().equalsIgnoreCase("wrong")) {
            holder.ivQuesStat.setImageResource(R.drawable.ic_qod_ans_wrong);
        } else {
            holder.ivQuesStat.setImageResource(R.drawable.ic_qod_ans_missed);
        }
    }

    @Override
    public int getItemCount() {
        // At most seven cells are shown: a list of 10 shows positions 0 to 6, and a list of 3
        // shows all three.
        return Math.min(items.size(), 7);
    }

    public QuestionOfTheDayPerformance getItem(int position) {
        // Not limited by the seven-row cap, so positions past 6 are still readable here.
        return items.get(position);
    }

    /**
     * Holds the status icon and the date label of one cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvDate;
        ImageView ivQuesStat;

        public ViewHolder(View itemView) {
            super(itemView);
            ivQuesStat = itemView.findViewById(R.id.iv_answer_status);
            tvDate = itemView.findViewById(R.id.tv_answer_date);
        }
    }
}
