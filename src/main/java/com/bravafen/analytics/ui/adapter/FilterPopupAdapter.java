/*
 * Shows named filter options with checkboxes and tracks which ones are selected, using two
 * parallel lists: the caller's pojo items, which drive what is drawn, and the copied selection
 * list that getSelection returns. The tag changes how taps behave. For table and leaderBoard, a
 * tap only forwards the row index to PopupSelectListener. For feedBack, the checkbox is hidden but
 * row taps still toggle. Any other tag toggles the item in both lists. Unchecking an item also
 * clears the outer checkBoxFromPopup when one was passed in.
 */
package com.bravafen.analytics.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.AnalyticsFilterSelectListItemBinding;
import com.bravafen.analytics.ui.listeners.PopupSelectListener;
import com.bravafen.analytics.ui.models.PopUpListerListModels;

import java.util.ArrayList;

public class FilterPopupAdapter extends RecyclerView.Adapter<FilterPopupAdapter.CustomViewHolder> {
    Context context;
    CheckBox checkBoxFromPopup;
    /**
     * selection is sized once in the constructor, so pojo must keep the same size afterwards or
     * index lookups into selection go out of range.
     */
    ArrayList<PopUpListerListModels> pojo, selection = new ArrayList<>();
    PopupSelectListener listener;
    String tag;

    public FilterPopupAdapter(Context context, CheckBox checkBoxFromPopup,
                              ArrayList<PopUpListerListModels> pojo,
                              PopupSelectListener listener, String tag) {
        this.context = context;
        this.checkBoxFromPopup = checkBoxFromPopup;
        this.pojo = pojo;
        this.listener = listener;
        this.tag = tag;

        // selection holds new copies in the same order as pojo, so both lists share
        // indices. getSelection returns these copies.
        for (int i = 0; i < this.pojo.size(); i++) {
            PopUpListerListModels copy = new PopUpListerListModels();
            copy.setId(this.pojo.get(i).getId());
            copy.setName(this.pojo.get(i).getName());
            copy.setSelected(this.pojo.get(i).getSelected());
            selection.add(copy);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.analytics_filter_select_list_item, parent, false);
        return new CustomViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The position is captured once per bind and reused by both click handlers and both view
        // tags below.
        final int finalPosition = holder.getAdapterPosition();
        holder.binding.tvFilterPopupName.setText(pojo.get(finalPosition).getName());
        // tag is compared with equals, so a null tag throws here.
        if (tag.equals("feedBack")) {
            holder.binding.cbFilterPopupName.setVisibility(View.GONE);
        } else {
            holder.binding.cbFilterPopupName.setVisibility(View.VISIBLE);
        }

        if (pojo.get(finalPosition).getSelected()) {
            holder.binding.cbFilterPopupName.setChecked(true);
        } else {
            holder.binding.cbFilterPopupName.setChecked(false);
        }

        // The checkbox and the row both carry the position as a tag, which selectAction reads back
        // as the index into selection.
        holder.binding.cbFilterPopupName.setTag(finalPosition);
        holder.binding.cbFilterPopupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs, a checkbox click has already flipped the box, so
                // isChecked is the new state.
                selectAction(view, holder.binding.cbFilterPopupName.isChecked(), holder.binding.cbFilterPopupName, finalPosition);
            }
        });

        holder.binding.rlPopupItem.setTag(finalPosition);
        holder.binding.rlPopupItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A row tap leaves the checkbox untouched, so the wanted state is the opposite of
                // its current one; an unchecked row becomes checked.
                selectAction(view, !holder.binding.cbFilterPopupName.isChecked(), holder.binding.cbFilterPopupName, finalPosition);
            }
        });
    }

    private void selectAction(View view, boolean checked, CheckBox checkBox, int finalPosition) {
        // The tag read here equals finalPosition for both views set up in onBindViewHolder.
        int positionIndex = (int) view.getTag();
        if (tag.equals("table")) {
            listener.selectedItem(positionIndex, tag);
        } else if (tag.equals("leaderBoard")) {
            listener.selectedItem(positionIndex, tag);
        } else {
            // The copy in selection and the item in pojo are both updated, which keeps
            // later rebinding and getSelection in step.
            if (checked) {
                checkBox.setChecked(true);
                selection.get(positionIndex).setSelected(true);
                pojo.get(finalPosition).setSelected(true);
            } else {
                // Only unchecking changes the outer checkbox; checking every item again does not
                // re-check it.
                if (checkBoxFromPopup != null) {
                    checkBoxFromPopup.setChecked(false);
                }

                checkBox.setChecked(false);
                selection.get(positionIndex).setSelected(false);
                pojo.get(finalPosition).setSelected(false);
            }
        }
    }

    public ArrayList<PopUpListerListModels> getSelection() {
        return selection;
    }

    @Override
    public int getItemCount() {
        return pojo.size();
    }

    /**
     * Loops over pojo's size but updates only the selection copies, so pojo and the drawn
     * checkboxes keep their old state.
     */
    public void selectAllItems(boolean checked) {
        for (int i = 0; i < pojo.size(); i++) {
            if (checked) {
                selection.get(i).setSelected(true);
            } else {
                selection.get(i).setSelected(false);
            }
        }
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {
        AnalyticsFilterSelectListItemBinding binding;

        public CustomViewHolder(Context context, View view) {
            super(view);
            // For an item view that is inflated but not yet attached, getRootView returns the item
            // view itself.
            this.binding = AnalyticsFilterSelectListItemBinding.bind(view.getRootView());
        }
    }
}
