/*
 * Binds ContentItem rows and forwards bookmark and report taps to a TextSelectionListner as an
 * action code plus the adapter position. The bookmark's action is stored in the icon's tag during
 * binding, and the holder's click listener reads it back at tap time. refreshData stores the
 * subject, unit and user ids, optionally swaps the list, and rebinds every row.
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

import in.welsavio.edwiselystudent.Interfaces.TextSelectionListner;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.unitResponse.ContentItem;

import java.util.List;

/**
 * Learning-content rows: title, type and bookmark state. The bookmark icon asks the listener to add
 * (1) or remove (2) the bookmark, the report icon to report the item (3); both are hidden when
 * bookmark and report are turned off.
 */
public class LearingDocsAdapterHome extends RecyclerView.Adapter<LearingDocsAdapterHome.DocHolder> {

    private final Context context;
    private List<ContentItem> list;
    private final TextSelectionListner listener;
    private boolean fromViewAll;
    /**
     * Defaults to true, so icons show unless this is turned off. The setter does not rebind, so a
     * change only affects rows bound later, for example after a refreshData call.
     */
    private boolean enableBookmarkAndReport = true;
    private String subId, unitId, userId;

    public LearingDocsAdapterHome(Context context, List<ContentItem> list, Object focusToken, int from, TextSelectionListner listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setFromViewAll(boolean fromViewAll) {
        this.fromViewAll = fromViewAll;
    }

    public void setEnableBookmarkAndReport(boolean enable) {
        this.enableBookmarkAndReport = enable;
    }

    public void refreshData(String subId, String unitId, String userId) {
        this.subId = subId;
        this.unitId = unitId;
        this.userId = userId;
        notifyDataSetChanged();
    }

    /**
     * The new list is kept by reference. The call then delegates, so only one notifyDataSetChanged
     * happens.
     */
    public void refreshData(List<ContentItem> list, String subId, String unitId, String userId) {
        this.list = list;
        refreshData(subId, unitId, userId);
    }

    @NonNull
    @Override
    public DocHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DocHolder(LayoutInflater.from(context).inflate(R.layout.learning_docs_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DocHolder holder, int position) {
        ContentItem item = list.get(position);
        holder.title.setText(item.getTitle());
        holder.type.setText(item.getType());
        // Any value other than 1 counts as not bookmarked.
        boolean bookmarked = item.getBookmarked() == 1;
        holder.bookmark.setImageResource(bookmarked ? R.drawable.ic_continue_bookmark_selected : R.drawable.ic_continue_bookmark);
        // The tag is the action a tap requests: an already-bookmarked item gets 2 (remove), any
        // other gets 1 (add).
        holder.bookmark.setTag(bookmarked ? 2 : 1);
        // GONE rather than INVISIBLE, so hidden icons take no space in the row.
        int shown = enableBookmarkAndReport ? View.VISIBLE : View.GONE;
        holder.bookmark.setVisibility(shown);
        holder.report.setVisibility(shown);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Declared as an inner class, not static, so its click listeners can reach the adapter's
     * listener field.
     */
    class DocHolder extends RecyclerView.ViewHolder {
        final TextView title, type;
        final ImageView bookmark, report;

        DocHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            type = itemView.findViewById(R.id.tvType);
            bookmark = itemView.findViewById(R.id.imgBookmark);
            report = itemView.findViewById(R.id.imgReport);
            // Listeners are set once per holder and read the tag and position at tap time, so they
            // follow rebinding. The tag is an Integer that is unboxed here. The position can be
            // RecyclerView.NO_POSITION during a pending update.
            bookmark.setOnClickListener(v -> listener.onTextSelected(v, (int) v.getTag(), getAdapterPosition()));
            report.setOnClickListener(v -> listener.onTextSelected(v, 3, getAdapterPosition()));
        }
    }
}
