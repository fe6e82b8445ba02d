/*
 * Shows recently viewed decks as horizontal cards, each about half the screen wide, with a title,
 * a bookmark icon and a report icon, and passes taps on these to a RecentlyViewedItemListener. The
 * bookmark icon shown comes from bookmarkChecklist, which the constructor builds once by merging
 * each deck's API bookmark value with the one stored through Common_SharedPreferences.
 * updateBookMark changes that list, while refreshDataBookmark changes only the deck objects. The
 * bookmark icon's tag passes the position and the shown state to the listener as one string.
 */
package in.welsavio.edwiselystudent.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.welsavio.edwiselystudent.Interfaces.RecentlyViewedItemListener;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;
import in.welsavio.edwiselystudent.pojos.DecksItem;

import java.util.ArrayList;
import java.util.List;

public class RecentlyViewedCardAdapter extends RecyclerView.Adapter<RecentlyViewedCardAdapter.MenuSubmenuViewHolder> {
    private Context context;
    private List<DecksItem> lsData;
    private RecentlyViewedItemListener listner;
    /**
     * One flag per deck, in lsData order, sized to lsData at construction; onBindViewHolder shows
     * only these flags.
     */
    ArrayList<Boolean> bookmarkChecklist = new ArrayList<>();



    public RecentlyViewedCardAdapter(Context context, List<DecksItem> lsData, RecentlyViewedItemListener listner) {
        this.context = context;
        this.listner = listner;
        this.lsData=lsData;

        for(DecksItem item : lsData){
            Log.d("tvgcch", "RecentlyViewedCardAdapter: getBookmark =  "+item.getBookmark());
            int bookMarkApi = item.getBookmark();
            int perviousBookMark = Common_SharedPreferences.checkBookmarkStatusInDashboardResult(item.getId()+"");
            int bookmarkStatus = bookMarkApi;

            // a locally stored bookmark state overrides the one from the API
            if(perviousBookMark>0){
                bookmarkStatus=perviousBookMark;
            }

            // Only a status of 1 counts as bookmarked. API 0 with stored 1 shows bookmarked, API 1
            // with stored 0 keeps 1, and a stored 2 gives false.
            if (bookmarkStatus == 1) {
                bookmarkChecklist.add(true);
            } else {
                bookmarkChecklist.add(false);
            }

        }

    }

    /**
     * Changes only the shown flag at this position. The deck's own bookmark field is left as it
     * is.
     */
    public void updateBookMark(int position, boolean status) {
        bookmarkChecklist.set(position,status);
        notifyDataSetChanged();
    }

    /**
     * Sets the deck's bookmark field, which onBindViewHolder only logs. The icon still follows
     * bookmarkChecklist, so updateBookMark is what changes the display.
     */
    public void refreshDataBookmark(int pos,int bookmark) {

        lsData.get(pos).setBookmark(bookmark);

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MenuSubmenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.recently_viewed_item, parent, false);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Each card is 52% of the full display width: 1080 px gives 561 px. Resources.getSystem()
        // measures the whole display, not the parent view.
        params.width = (int) (screenWidth * 0.52);
        return new MenuSubmenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuSubmenuViewHolder holder, int position) {
        DecksItem model = lsData.get(position);
        String name = model.getName();
        String icon = model.getImage();
        String colorCode = model.getColorCode();

        int bookMarkApi = model.getBookmark();

        Log.d("tvgcch", "onBindViewHolder: id =  "+model.getId()+" "+bookMarkApi+" "+bookmarkChecklist.get(position));

        if (bookmarkChecklist.get(position)) {
            holder.imgBookmark.setImageResource(R.drawable.ic_continue_bookmark_selected);
        } else {
            holder.imgBookmark.setImageResource(R.drawable.ic_continue_bookmark);
        }

        // Gives a tag such as "3___1" for a bookmarked card at position 3. The bookmark click
        // passes it to onRVIBookmark as a string.
        holder.imgBookmark.setTag(position+"___"+ (bookmarkChecklist.get(position) ? "1" : "0"));
        // Backgrounds cycle every three cards: positions 0 and 3 use bg_item_one, 1 and 4 use
        // bg_item_two, and 2 and 5 use rv_blue_bg.
        int backgroundIndex = position%3;

        if(backgroundIndex == 0){
            holder.itemLayout.setBackgroundResource(R.drawable.bg_item_one);
        }else if(backgroundIndex == 1){
            holder.itemLayout.setBackgroundResource(R.drawable.bg_item_two);
        }else if(backgroundIndex == 2){
            holder.itemLayout.setBackgroundResource(R.drawable.rv_blue_bg);
        }


        // A null name leaves the title text unchanged.
        if (name != null) {
            holder.tv_tittle.setText(name);
        }


    }

    @Override
    public int getItemCount() {
        return lsData == null ? 0 : lsData.size();
    }

    /**
     * Each position is its own view type, so RecyclerView never gives a card holder to a different
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MenuSubmenuViewHolder extends RecyclerView.ViewHolder {
        TextView tv_tittle;
        View itemLayout;
        ImageView iv_image, imgReport, imgBookmark, imgUnBookmark;
        LinearLayout llLayout;

        public MenuSubmenuViewHolder(View itemView) {
            super(itemView);


            imgBookmark = itemView.findViewById(R.id.imgBookmark);
            imgReport = itemView.findViewById(R.id.imgReport);

            itemLayout = itemView.findViewById(R.id.itemLayout);
            tv_tittle = itemView.findViewById(R.id.tv_title);
            llLayout = itemView.findViewById(R.id.llLayout);
            iv_image = itemView.findViewById(R.id.iv_image);

            // Each handler looks up the deck with getAdapterPosition at tap time, so it gets the
            // deck currently in that row.
            tv_tittle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRVIDeckSelected(lsData.get(getAdapterPosition()));
                }
            });

            imgBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRVIBookmark(v.getTag().toString(),lsData.get(getAdapterPosition()));
                }
            });

            imgReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.onRVIReport(lsData.get(getAdapterPosition()));
                }
            });
        }
    }
}
