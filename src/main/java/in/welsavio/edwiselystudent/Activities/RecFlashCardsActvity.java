/*
 * Parses the deck JSON once with Gson into DataItem cards and pages through them in a
 * CustomViewPager. The pager adapter makes a new RecFlashCardsFragment for each position. Each
 * fragment gets the card, the whole deck text, its position and link, plus this activity and the
 * pager.
 */
package in.welsavio.edwiselystudent.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;

import in.welsavio.edwiselystudent.BaseActivity;
import in.welsavio.edwiselystudent.Fragments.RecFlashCardsFragment;
import in.welsavio.edwiselystudent.R;
import in.welsavio.edwiselystudent.Ui.CustomViewPager;
import in.welsavio.edwiselystudent.dummy.demo.DataItem;
import in.welsavio.edwiselystudent.pojos.RecommendedDecks.FlashCard.RecDecksResp;

import org.parceler.Parcels;

import java.util.List;

/**
 * Shows a deck's flash cards, one RecFlashCardsFragment per card, from the extras "deckResponse"
 * (the deck's cards as JSON text) and "deckName".
 */
public class RecFlashCardsActvity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rec_flash_cards);
        String deckResponse = getIntent().getStringExtra("deckResponse");
        ((TextView) findViewById(R.id.txtHeader)).setText(getIntent().getStringExtra("deckName"));
        findViewById(R.id.imgHeaderLeftBack).setOnClickListener(v -> finish());
        // A null or empty extra makes fromJson return null, and calling getData on it throws. A
        // deck whose data is null leaves cards null, which getCount turns into zero pages.
        List<DataItem> cards = new Gson().fromJson(deckResponse, RecDecksResp.class).getData();
        CustomViewPager pager = findViewById(R.id.viewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible card's fragment is resumed;
        // neighbours built ahead of time stay started.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                DataItem card = cards.get(position);
                Bundle args = new Bundle();
                // Parcels.wrap lets the card travel in the Bundle, so it is restored along with
                // the fragment's arguments.
                args.putParcelable("deckItem", Parcels.wrap(card));
                args.putString("deckResponse", deckResponse);
                args.putInt("position", position);
                args.putString("urlLink", card.getUrl());
                RecFlashCardsFragment fragment = new RecFlashCardsFragment();
                fragment.setArguments(args);
                fragment.setActivity(RecFlashCardsActvity.this);
                fragment.setPager(pager);
                return fragment;
            }

            @Override
            public int getCount() {
                return cards == null ? 0 : cards.size();
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onRootTokenExpired() {

    }
}
