/*
 * Keeps fragments and their tab titles in two parallel lists that addFragment extends together, so
 * index i of each describes one page. Only the visible fragment is moved to RESUMED; the others
 * stop at STARTED.
 */
package in.welsavio.edwiselystudent.Adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a test, one fragment per question, with the titles its tabs show.
 */
public class TestFeedbackSubmitPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public TestFeedbackSubmitPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Pages should be added before the adapter is attached to the pager. Pages added afterwards
     * need notifyDataSetChanged, because getCount reads the list size.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
