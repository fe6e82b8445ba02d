/*
 * Items are zero-based question positions held as strings. Each bind parses the item and shows it
 * plus one, so "0" appears as 1. selPos is the adapter index of the highlighted entry. It is set
 * either by the host through refreshData or by a tap, and every change rebinds all rows.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import in.welsavio.edwiselystudent.Interfaces.UnitSelectionListner;
import in.welsavio.edwiselystudent.R;

/**
 * The strip of question numbers: each entry is a question's position, shown from 1, and the
 * selected one is highlighted. A tap hands the position to the listener.
 */
public class HighlightQuesAdapter extends RecyclerView.Adapter<HighlightQuesAdapter.ViewHolder> {
    private final Context context;
    private final UnitSelectionListner listner;
    private ArrayList<String> items;
    /**
     * selPos is an adapter index, not a question number. It starts at 0, so the first entry is
     * highlighted until told otherwise.
     */
    private int selPos = 0;

    public HighlightQuesAdapter(Context context, ArrayList<String> items, UnitSelectionListner listner) {
        this.context = context;
        this.items = items;
        this.listner = listner;
    }

    public void refreshData(int selPos, ArrayList<String> items) {
        this.selPos = selPos;
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.highlight_ques_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // For example, the item "4" shows as 5. A non-numeric item throws NumberFormatException
        // here.
        holder.number.setText(String.valueOf(Integer.parseInt(items.get(position)) + 1));
        holder.number.setSelected(position == selPos);
        // The lambda captures the position it was bound at. The listener receives the item string,
        // such as "4", not the index.
        holder.number.setOnClickListener(v -> {
            selPos = position;
            listner.onDeckSelected(items.get(position));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tvQuesNumber);
        }
    }
}
