/*
 * Binds NotificationPOJO feed items to materials_list_item rows and picks the screen a row tap
 * opens from the item type. Feedback and subjective items open only while their submitted flag is
 * not "1". Tests always open BeginTestActvity tagged as coming from Classroom, and other types do
 * nothing. The comments link casts the context to HomeActivity, so this adapter must be created
 * with a HomeActivity context.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import in.welsavio.edwiselystudent.Activities.BeginTheTest.BeginTestActvity;
import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.Activities.QuestionsActivity;
import in.welsavio.edwiselystudent.Activities.SubjectiveTestStartActivity;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.pojos.NotificationPOJO;

/**
 * The classroom feed. A row's comment count opens its comments in HomeActivity's sheet; a tap on
 * the row opens the item's own screen.
 */
public class MaterialsAdapter extends RecyclerView.Adapter<MaterialsAdapter.ViewHolder> {

    private final Context context;
    private final List<NotificationPOJO> items;

    public MaterialsAdapter(Context context, List<NotificationPOJO> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.materials_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NotificationPOJO item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.sender.setText(context.getString(R.string.classroom_sender, item.getSenderName(), item.getTimestamp()));
        holder.content.setText(item.getContent());
        boolean feedback = item.getItemType() == NotificationPOJO.ITEM_FEEDBACK;
        boolean submitted = "1".equals(item.getSubmitted());
        // The status shows for every feedback item and for any submitted item. A submitted test
        // shows the submitted text, while an unsubmitted test hides the status.
        holder.status.setVisibility(feedback || submitted ? View.VISIBLE : View.GONE);
        holder.status.setText(submitted ? R.string.feedback_submitted : R.string.feedback_open);
        // The click lambda captures the bound item, not the position, so it opens the same item
        // even if rows shift.
        holder.itemView.setOnClickListener(view -> open(item));
        holder.comments.setText(context.getString(R.string.comments_count, item.getCommentCount()));
        // The sheet receives this adapter, the bound position and the holder's current adapter
        // position. The two positions differ if rows moved after binding.
        holder.comments.setOnClickListener(view -> ((HomeActivity) context).bottomSheetOpen(item.getId(),
                item.getStringType(), this, position, item.getCommentCount(), holder.getAdapterPosition()));
    }

    private void open(NotificationPOJO item) {
        // Stays null for submitted feedback or subjective items and for any other type, so no
        // screen opens.
        Intent intent = null;
        switch (item.getItemType()) {
            case NotificationPOJO.ITEM_FEEDBACK:
                if (!"1".equals(item.getSubmitted())) {
                    // optString and optLong read the raw JSON and yield "" and 0 when owner_id or
                    // doe is missing.
                    intent = new Intent(context, QuestionsActivity.class)
                            .putExtra("question_id", item.getId())
                            .putExtra("owner_id", item.getFullJSJsonObject().optString("owner_id"))
                            .putExtra("name", item.getTitle())
                            .putExtra("doe", item.getFullJSJsonObject().optLong("doe"));
                }
                break;
            case NotificationPOJO.ITEM_SUBJECTIVE:
                if (!"1".equals(item.getSubmitted())) {
                    intent = new Intent(context, SubjectiveTestStartActivity.class).putExtra("test_id", item.getId());
                }
                break;
            case NotificationPOJO.ITEM_TEST:
                // A test opened from the feed passes an empty QuesId.
                intent = new Intent(context, BeginTestActvity.class)
                        .putExtra("test_id", item.getId())
                        .putExtra("clickFrom", "Classroom")
                        .putExtra("QuesId", "");
                break;
        }
        if (intent != null) {
            new Common_Functions(context).gotoNextActivity(intent, false);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView sender;
        final TextView content;
        final TextView status;
        final TextView comments;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvMaterialTitle);
            sender = itemView.findViewById(R.id.tvMaterialSender);
            content = itemView.findViewById(R.id.tvMaterialContent);
            status = itemView.findViewById(R.id.tvMaterialStatus);
            comments = itemView.findViewById(R.id.tvMaterialComments);
        }
    }
}
