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
import in.welsavio.edwiselystudent.pojos.NotificationPOJO;

/**
 * The classroom feed. A row's comment count opens its comments in HomeActivity's sheet.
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
        holder.content.setText(item.getContent());
        holder.comments.setText(context.getString(R.string.comments_count, item.getCommentCount()));
        holder.comments.setOnClickListener(view -> ((HomeActivity) context).bottomSheetOpen(item.getId(),
                item.getStringType(), this, position, item.getCommentCount(), holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView content;
        final TextView comments;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvMaterialTitle);
            content = itemView.findViewById(R.id.tvMaterialContent);
            comments = itemView.findViewById(R.id.tvMaterialComments);
        }
    }
}
