package in.welsavio.edwiselystudent.Fragments;

import androidx.fragment.app.Fragment;

/**
 * The dashboard tab: the question of the day and the student's summary.
 */
public class DashBoardFragment extends Fragment {
}
