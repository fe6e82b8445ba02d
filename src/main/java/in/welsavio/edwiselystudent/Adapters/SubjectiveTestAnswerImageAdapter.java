/*
 * Shows in-memory bitmaps in upload_image_item cells, reusing UploadImageAdapter.ViewHolder. It
 * only reports taps: viewing and removal are left to the listener, which receives the holder's
 * current adapter position. setListItem swaps the list without notifying, so the caller must call
 * a notify method afterwards.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.welsavio.edwiselystudent.R;

/**
 * The grid of an answer's photos: a tap on a photo views it, its close control removes it.
 */
public class SubjectiveTestAnswerImageAdapter extends RecyclerView.Adapter<UploadImageAdapter.ViewHolder> {
    private final Context context;
    private final ImageRemoveListener listener;
    private ArrayList<Bitmap> bitmaps;

    public SubjectiveTestAnswerImageAdapter(Context context, ArrayList<Bitmap> bitmaps, ImageRemoveListener listener) {
        this.context = context;
        this.bitmaps = bitmaps;
        this.listener = listener;
    }

    public void setListItem(ArrayList<Bitmap> bitmaps) {
        this.bitmaps = bitmaps;
    }

    @NonNull
    @Override
    public UploadImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UploadImageAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.upload_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UploadImageAdapter.ViewHolder holder, int position) {
        holder.image.setImageBitmap(bitmaps.get(position));
        // Positions are read at tap time, so they stay correct after earlier photos are removed
        // and the adapter is notified.
        holder.image.setOnClickListener(v -> listener.onImgViewClicked(holder.getAdapterPosition()));
        holder.close.setOnClickListener(v -> listener.onImgRemoveClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public interface ImageRemoveListener {
        void onImgRemoveClicked(int pos);

        void onImgViewClicked(int pos);
    }
}
