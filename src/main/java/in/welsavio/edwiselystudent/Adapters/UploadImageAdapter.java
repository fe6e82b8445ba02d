/*
 * Each row decodes its photo from the file path returned by ImageAdapterPojo.getUrl on every bind.
 * The adapter edits the list it was given in place. A close tap removes that entry, rebinds
 * everything, and hands the same shortened list to the listener.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.welsavio.edwiselystudent.MockProfileData.ImageAdapterPojo;
import in.welsavio.edwiselystudent.R;

/**
 * The strip of answer photos to upload. Closing one removes it and reports the ones left.
 */
public class UploadImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<ImageAdapterPojo> items;
    private final UploadImageAdapterListener listener;

    public UploadImageAdapter(Context context, ArrayList<String> imgPaths, ArrayList<ImageAdapterPojo> items, UploadImageAdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.upload_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // decodeFile returns null for a missing or unreadable file, which leaves the cell without
        // an image.
        holder.image.setImageBitmap(BitmapFactory.decodeFile(items.get(position).getUrl()));
        holder.close.setOnClickListener(v -> {
            // Uses the position at tap time. For example, closing the second of three photos
            // removes index 1 and leaves two.
            items.remove(holder.getAdapterPosition());
            notifyDataSetChanged();
            // The listener receives the adapter's own list, already shortened, not a copy.
            listener.onImgCloseSelected(items);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** An answer photo with its close control; SubjectiveTestAnswerImageAdapter shows the same cell. */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View close;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivUploadImage);
            close = itemView.findViewById(R.id.ivUploadClose);
        }
    }

    public interface UploadImageAdapterListener {
        void onImgCloseSelected(ArrayList<ImageAdapterPojo> remaining);
    }
}
