/*
 * Shows each question of a finished live assessment as a list row: its number, its text (set on
 * both a plain TextView and a MathJax view), an optional question image, and then either a
 * right/wrong/unattempted icon or the student's own answer, depending on the activity's screen
 * type. onCreateViewHolder builds rows and onBindViewHolder fills them from the items list, which
 * setData replaces with a fresh copy. Taps on a row's image or its root layout go from the
 * ViewHolder to the ListActionListener with the row's adapter position. The adapter changes no
 * data on a tap.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.StaticKeyValues;
import in.welsavio.edwiselystudent.pojos.LiveAssessmentResultQuesModel;

import io.mathjaxview.MathJaxView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveAssessmentResultListAdapter extends RecyclerView.Adapter<LiveAssessmentResultListAdapter.ViewHolder> {
    /**
     * Rows shown. The constructor keeps the list it is given, so outside changes to that list
     * appear on the next bind; setData copies its argument instead.
     */
    private ArrayList<LiveAssessmentResultQuesModel> items;
    Context context;
    LayoutInflater mInflater;
    ListActionListener listActionListener;
    /**
     * Only its SCREEN_TYPE is read, in onBindViewHolder, to choose between the status-icon layout
     * and the answer-text layout.
     */
    BaseActivity baseActivity;

    public LiveAssessmentResultListAdapter(Context context, ArrayList<LiveAssessmentResultQuesModel> items, BaseActivity baseActivity, ListActionListener listActionListener) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.items = items;
        this.baseActivity = baseActivity;
        this.listActionListener = listActionListener;
    }

    /**
     * Copies the given rows into a new list, so the caller's later changes to its own list don't
     * reach the adapter, then redraws every row.
     */
    public void setData(List<LiveAssessmentResultQuesModel> items) {
        this.items = new ArrayList<LiveAssessmentResultQuesModel>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<LiveAssessmentResultQuesModel> getData() {
        return items;
    }

    @NonNull
    @Override
    public LiveAssessmentResultListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.liveassessment_result_item, parent, false);
        // Each holder gets the listener at creation, so reassigning listActionListener later
        // doesn't reach holders already built.
        return new ViewHolder(view, listActionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final LiveAssessmentResultQuesModel question = items.get(position);
        // Rows are numbered from 1: position 0 shows "Q1)". Locale.US keeps Western digits
        // whatever the device locale is.
        holder.tvSno.setText(String.format(Locale.US, "Q%d)", position + 1));

        String title = question.getName();
        holder.tvTitle.setText(title);
        holder.mathJaxView.setText(title);

        // A null, blank or literal "null" URL hides the image view. Otherwise Picasso loads the
        // URL and shows ic_default while loading and on error.
        String quesImage = question.getQuestionImage();
        if (quesImage == null) quesImage = "";
        quesImage = quesImage.trim();
        if (!quesImage.isEmpty() && !quesImage.equalsIgnoreCase("null")) {
            holder.ivQuesImage.setVisibility(View.VISIBLE);
            Picasso.with(context).load(quesImage)
                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(holder.ivQuesImage);
        } else {
            holder.ivQuesImage.setVisibility(View.GONE);
        }

        //Show Answer part
        holder.tvAnswer.setVisibility(View.GONE);
        // Both answer views start hidden on every bind because holders are reused; the branches
        // below turn on the one they need.
        holder.mathJaxViewAnswer.setVisibility(View.GONE);

        // The icon is chosen from the studentAnswer text, compared ignoring case. Empty or null
        // counts as unattempted. Any other text leaves the icon the holder already had.
        if (baseActivity.SCREEN_TYPE == StaticKeyValues.SCREEN_TYPE_TEST) {
            String response = question.getStudentAnswer();
            if (response == null) response = "";
            if (response.equalsIgnoreCase("Correct answer!")) {
                holder.ivQuesStat.setImageResource(R.drawable.ic_ans_right);
            } else if (response.equalsIgnoreCase("Wrong answer!")) {
                holder.ivQuesStat.setImageResource(R.drawable.ic_ans_wrong);
            } else if (response.equalsIgnoreCase("Unattempted!") || response.isEmpty()) {
                holder.ivQuesStat.setImageResource(R.drawable.ic_ans_no);
            }
        } else {
            // Outside the test screen type, the status icon is hidden and the student's answer
            // text is shown in its place.
            holder.ivQuesStat.setVisibility(View.GONE);
            holder.tvAnswer.setVisibility(View.VISIBLE);
            // Default text, kept when the options are missing or none matches below.
            String answer = "You haven't answered!";
            holder.tvAnswer.setText(answer);
            // Field types "0" and "1" are read as option questions. For example, option {id: 5,
            // user_option: 5, name: "x"} gives "Your answer : x". When several options match, the
            // last one wins.
            if (question.getFieldType().equalsIgnoreCase("0") || question.getFieldType().equalsIgnoreCase("1")) {
                JSONArray options = question.getFullJSONObject().optJSONArray("options");
                JSONObject optionObj;
                // With no options array, or an empty one, the default text set above stays.
                if (options != null && options.length() > 0) {
                    for (int i = 0; i < options.length(); i++) {
                        optionObj = options.optJSONObject(i);
                        // optInt gives 0 for a missing key, so an option with neither id nor
                        // user_option also counts as a match.
                        if (optionObj.optInt("id") == optionObj.optInt("user_option")) {
                            answer = optionObj.optString("name");
                            // An empty option name leaves the answer as an empty string rather
                            // than the default text.
                            if (answer.length() > 0) {
                                answer = "Your answer : " + answer;
                            }
                        }
                    }
                    // A "$" anywhere in the text is taken as math markup and sent to the MathJax
                    // view. Otherwise the text goes through Html.fromHtml into the TextView.
                    if(answer.contains("$")){
                        holder.tvAnswer.setVisibility(View.GONE);
                        holder.mathJaxViewAnswer.setVisibility(View.VISIBLE);
                        holder.mathJaxViewAnswer.setText(answer);
                    }else{
                        holder.tvAnswer.setVisibility(View.VISIBLE);
                        holder.mathJaxViewAnswer.setVisibility(View.GONE);
                        holder.tvAnswer.setText(Html.fromHtml(answer));
                    }
                }
            } else {
                // Other field types read user_submitted_answer. optString gives "" for a missing
                // key, and the text "null" is also treated as no answer.
                answer = question.getFullJSONObject().optString("user_submitted_answer");
                if (answer.equalsIgnoreCase("null")) answer = "";
                if (answer.length() > 0) {
                    answer = "Your answer : " + answer;
                } else {
                    answer = "You haven't answered!";
                }
                if(answer.contains("$")){
                    holder.tvAnswer.setVisibility(View.GONE);
                    holder.mathJaxViewAnswer.setVisibility(View.VISIBLE);
                    holder.mathJaxViewAnswer.setText(answer);
                }else{
                    holder.tvAnswer.setVisibility(View.VISIBLE);
                    holder.mathJaxViewAnswer.setVisibility(View.GONE);
                    holder.tvAnswer.setText(Html.fromHtml(answer));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads straight from the current list, so the position must be below getItemCount.
     */
    public LiveAssessmentResultQuesModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Holds one row's views. The constructor registers this holder as the click listener for the
     * image and the root layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvSno, tvTitle, tvAnswer;
        ImageView ivQuesStat;
        CircleImageView ivQuesImage;
        RelativeLayout rlRoot;
        MathJaxView mathJaxView, mathJaxViewAnswer;

        ListActionListener listActionListener;

        public ViewHolder(View itemView, ListActionListener listActionListener) {
            super(itemView);
            this.listActionListener = listActionListener;
            rlRoot = itemView.findViewById(R.id.rl_live_assess_ques_root);
            ivQuesImage = itemView.findViewById(R.id.iv_live_assess_ques_pic);
            ivQuesStat = itemView.findViewById(R.id.iv_live_assess_ques_stat);
            tvSno = itemView.findViewById(R.id.tv_live_assess_ques_sno);
            tvTitle = itemView.findViewById(R.id.tv_live_assess_ques_title);
            mathJaxView = itemView.findViewById(R.id.v_live_assess_ques_title);
            mathJaxViewAnswer = itemView.findViewById(R.id.v_live_assess_ques_ans);
            tvAnswer = itemView.findViewById(R.id.tv_live_assess_ques_ans);

            ivQuesImage.setOnClickListener(this);
            rlRoot.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being laid
            // out or removed, and the listener receives that value unchanged.
            if (v == ivQuesImage) {
                if (listActionListener != null) listActionListener.imageClicked(getAdapterPosition());
            } else if (v == rlRoot) {
                if (listActionListener != null) listActionListener.rootClicked(getAdapterPosition());
            }
        }
    }

    /**
     * Implemented by the screen that shows the list; both methods receive the adapter position of
     * the tapped row.
     */
    public interface ListActionListener {
        void imageClicked(int position);

        void rootClicked(int position);
    }
}
