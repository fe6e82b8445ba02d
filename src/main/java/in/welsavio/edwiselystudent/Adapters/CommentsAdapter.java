/*
 * Shows each CommentsPOJO in a comments_list_item row as the author's user name, the comment text
 * and its creation time. The comment text is passed through HomeActivity.decodeFromNonLossyAscii
 * before display. The time string is shown exactly as received, with no formatting.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import in.welsavio.edwiselystudent.Activities.HomeActivity;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.CommentsPOJO;

/**
 * The comments of one item. It keeps the list it is given, which its owner refills and notifies.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    private final Context context;
    private final List<CommentsPOJO> commentsList;

    public CommentsAdapter(Context context, List<CommentsPOJO> commentsList) {
        this.context = context;
        this.commentsList = commentsList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comments_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentsPOJO comment = commentsList.get(position);
        // Each comment must carry a student object, because the displayed name is taken from it.
        holder.name.setText(comment.getStudent().getUser_name());
        // The stored comment text is not shown directly; the HomeActivity helper's output is what
        // appears.
        holder.comment.setText(HomeActivity.decodeFromNonLossyAscii(comment.getComment()));
        holder.time.setText(comment.getCreated_at());
    }

    @Override
    public int getItemCount() {
        return commentsList.size();
    }

    /**
     * Caches the three text views, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView comment;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvCommentName);
            comment = itemView.findViewById(R.id.tvComment);
            time = itemView.findViewById(R.id.tvCommentTime);
        }
    }
}
