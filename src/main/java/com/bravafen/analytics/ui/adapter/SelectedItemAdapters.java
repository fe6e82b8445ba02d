/*
 * Displays a list of strings in a RecyclerView, one subject name per row, with each bind setting
 * the row text from the entry at that position. The list is held by reference, so the row count
 * and text follow the caller's list, but the adapter has to be notified after the list changes.
 */
package com.bravafen.analytics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.SelectedSubjectsListItemBinding;

import java.util.ArrayList;

public class SelectedItemAdapters extends RecyclerView.Adapter<SelectedItemAdapters.CustomViewHolder> {
    Context context;
    ArrayList<String> pojo;

    public SelectedItemAdapters(Context context, ArrayList<String> pojo) {
        this.context = context;
        this.pojo = pojo;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.selected_subjects_list_item, parent, false);
        return new CustomViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.bind(pojo, position);
    }

    @Override
    public int getItemCount() {
        return pojo.size();
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        SelectedSubjectsListItemBinding binding;

        public CustomViewHolder(View view, Context context) {
            super(view);
            binding = SelectedSubjectsListItemBinding.bind(view.getRootView());
        }

        public void bind(ArrayList<String> pojo, int position) {
            binding.tvSubjectName.setText(pojo.get(position));
            // A TextView scrolls as a marquee only while it is selected, so this lets long names
            // scroll when the layout enables marquee.
            binding.tvSubjectName.setSelected(true);
        }
    }
}
