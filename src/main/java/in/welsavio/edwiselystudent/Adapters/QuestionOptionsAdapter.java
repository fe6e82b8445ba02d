/*
 * Lists the answer options of one question and records the chosen option in the static lists
 * shared through Common_Functions. In onClick, a tap clears every option's status, marks the
 * tapped one with "1" and redraws. The rebind of the marked row then drops earlier entries for
 * this question id from sumbitAnsList and sumbitAnsTimeList, and adds a new answer entry and a new
 * timing entry. The record is written during binding, not in the click, so an option that already
 * has a status is recorded on its first bind too. The question id given to the constructor keys
 * both lists.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.pojos.QuesAnsPojo;
import in.welsavio.edwiselystudent.pojos.SumbitAnsPojo;
import in.welsavio.edwiselystudent.pojos.SumbitAnsTimePojo;

import java.util.List;

public class QuestionOptionsAdapter extends RecyclerView.Adapter<QuestionOptionsAdapter.ViewHolder>
        implements View.OnClickListener {


    /**
     * Question id written into every answer and timing entry; it is not an option id.
     */
    private String id;
    Context mContext;
    List<QuesAnsPojo> list;
    private static final String TAG = QuestionOptionsAdapter.class.getSimpleName();
    /**
     * Start of answering time. It stays 0 when the three-argument constructor is used.
     */
    public long mStartTime = 0;
    /**
     * Helper made per adapter; here only its start and end time fields are written.
     */
    private Common_Functions com;

    public QuestionOptionsAdapter(Context context, List<QuesAnsPojo> list, String id) {
        mContext = context;
        this.list = list;
        this.id = id;
        com = new Common_Functions(context);
    }

    public QuestionOptionsAdapter(Context context, List<QuesAnsPojo> list, String id, long timeStart) {
        mContext = context;
        this.list = list;
        this.id = id;
        com = new Common_Functions(context);
        mStartTime = timeStart;
        com.sStart_timeInMillis = timeStart;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_choice, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter is every row's click listener. The holder stored as the view's tag lets
        // onClick find the row's position.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String chip = list.get(position).getName();
        viewHolder.txtChipName.setText(chip);

        Log.d(TAG, "onBindViewHolder:nmnmn  " + list.get(position).getQuestionnaire_questions_id() + "  " + list.get(position).getId() + " status = " + list.get(position).getStatus() +" name "+list.get(position).getName());

        // A non-null status marks the selected option. After a click, only the tapped option has a
        // status.
        if (list.get(position).getStatus() != null) {

           // Earlier entries for this question id are removed before the new choice is added, so a
           // changed answer or a rebind doesn't leave the old option recorded. The two lists are
           // filled and cleared in step, so the question's timing sits at the same index.
           for(int j=0;j<Common_Functions.sumbitAnsList.size(); j++){
               if(Common_Functions.sumbitAnsList.get(j).getId().equals(id)){
                   Common_Functions.sumbitAnsList.remove(j);
                   Common_Functions.sumbitAnsTimeList.remove(j);

               }
           }




                // Pairs the question id with the id of the selected option.
                SumbitAnsPojo sumbitAnsPojo = new SumbitAnsPojo();
                sumbitAnsPojo.setId(id);
                sumbitAnsPojo.setAnsId(list.get(position).getId());
                Common_Functions.sumbitAnsList.add(sumbitAnsPojo);



            viewHolder.verified.setVisibility(View.VISIBLE);

            // Timing entry for this question. Its start is the adapter's mStartTime, and its end
            // is stamped at this bind, not at the click.
            SumbitAnsTimePojo sumbitAnsTimePojo = new SumbitAnsTimePojo();
            sumbitAnsTimePojo.setId(id);
            sumbitAnsTimePojo.setmStartTime(mStartTime);
            com.sEnd_timeInMillis = System.currentTimeMillis();
            sumbitAnsTimePojo.setmEndTime(com.sEnd_timeInMillis);
            sumbitAnsTimePojo.setFlagFirstTime(true);
            // Elapsed milliseconds, for example start 1000 and end 46000 give "45000". With a
            // start time of 0 the value is the current epoch time. Each bind of the selected row
            // replaces the question's entry in sumbitAnsTimeList.
            sumbitAnsTimePojo.setTimetaken(String.valueOf(sumbitAnsTimePojo.getmEndTime() - sumbitAnsTimePojo.getmStartTime()));
            sumbitAnsTimePojo.setAnsId(list.get(position).getId());

                Common_Functions.sumbitAnsTimeList.add(sumbitAnsTimePojo);




        } else {
            // Unselected rows show no tick and write nothing to the shared lists.
            viewHolder.verified.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtChipName;
        private ImageView verified;

        public ViewHolder(View view) {
            super(view);
            txtChipName = view.findViewById(R.id.txtChipName);
            verified = view.findViewById(R.id.verified);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onClick(View v) {
        // Reads back the holder stored as the tag in onCreateViewHolder.
        QuestionOptionsAdapter.ViewHolder holder = (QuestionOptionsAdapter.ViewHolder) v.getTag();
        int position = holder.getAdapterPosition();

        for (int i = 0; i < list.size(); i++) {
            list.get(i).setStatus(null);
        }
        list.get(position).setStatus("1");
        // Only the helper's end time is stamped here. The time recorded in the list comes from the
        // rebind that follows.
        com.sEnd_timeInMillis = System.currentTimeMillis();
        Log.d(TAG, "onClick: " + list.get(position).getId() + "  .. "+list.get(position).getStatus());
        // Redraws every row, so the old tick clears and the newly marked row's bind records the
        // answer.
        notifyDataSetChanged();
    }
}
