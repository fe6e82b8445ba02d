/*
 * Shows a list of image cells and loads each entry's file URL into its cell with Picasso.
 * refreshData swaps in a new list and redraws every cell.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.welsavio.edwiselystudent.Interfaces.UnitSelectionListner;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.UrlFIleThumb;

import java.util.ArrayList;

public class ResultImagesAdapter extends RecyclerView.Adapter<ResultImagesAdapter.MenuSubmenuViewHolder> {
    private Context context;
    private int selPos = 0;
    private UnitSelectionListner listner;

    /**
     * The constructor and refreshData keep the caller's list itself, not a copy. A null list shows
     * no cells.
     */
    private ArrayList<UrlFIleThumb> items = new ArrayList<>();

    public ResultImagesAdapter(Context context, ArrayList<UrlFIleThumb> listArr, UnitSelectionListner listner) {
        this.context = context;
        this.items = listArr;
        this.listner = listner;
    }

    public void refreshData(int pos, ArrayList<UrlFIleThumb> listArr) {
        this.items = listArr;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuSubmenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.layout_image_unit_cell, parent, false);
        return new MenuSubmenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuSubmenuViewHolder holder, int position) {
        try {
            // ic_default shows while loading and on failure. The catch handles exceptions thrown
            // while starting the load, such as Picasso rejecting an empty path, and only prints
            // them.
            Picasso.with(context).load(items.get(position).getFileUrl())
                    .placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(holder.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a cell holder is reused only for the same
        // position.
        return position;
    }

    public class MenuSubmenuViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public MenuSubmenuViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.tvUnitName);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
