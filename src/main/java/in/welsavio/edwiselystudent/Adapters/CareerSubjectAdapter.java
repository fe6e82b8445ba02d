/*
 * Binds CareerSubjectPojo entries to career_subject_item rows. Each row shows the name, the rank
 * formatted through the career_rank string, and an icon loaded by Picasso with a fallback
 * drawable. The adapter keeps a reference to the caller's list rather than a copy, so any change
 * to that list needs a notify call before the RecyclerView sees it.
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

import com.squareup.picasso.Picasso;

import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.pojos.CareerSubjectPojo;

import java.util.ArrayList;

/**
 * One row per career subject: its icon, name and the student's rank.
 */
public class CareerSubjectAdapter extends RecyclerView.Adapter<CareerSubjectAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<CareerSubjectPojo> list;

    public CareerSubjectAdapter(Context context, ArrayList<CareerSubjectPojo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.career_subject_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CareerSubjectPojo pojo = list.get(position);
        holder.tvName.setText(pojo.getSubjectName());
        // The rank is inserted into the career_rank resource's format placeholder.
        holder.tvRank.setText(context.getString(R.string.career_rank, pojo.getRank()));
        // Picasso refuses an empty path, so a subject without an icon shows the placeholder.
        if (pojo.getSubjectIcon() == null || pojo.getSubjectIcon().isEmpty()) {
            holder.ivIcon.setImageResource(R.drawable.ic_career_subject);
        } else {
            // The same drawable serves as the placeholder while loading and as the error image if
            // loading fails. Loading into a recycled ImageView makes Picasso cancel that view's
            // earlier request, so a scrolled row never shows another subject's icon.
            Picasso.with(context).load(pojo.getSubjectIcon())
                    .placeholder(R.drawable.ic_career_subject).error(R.drawable.ic_career_subject).into(holder.ivIcon);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's three views, looked up once per inflated row rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName, tvRank;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivCareerSubjectIcon);
            tvName = itemView.findViewById(R.id.tvCareerSubjectName);
            tvRank = itemView.findViewById(R.id.tvCareerSubjectRank);
        }
    }
}
