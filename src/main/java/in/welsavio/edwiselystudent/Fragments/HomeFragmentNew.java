package in.welsavio.edwiselystudent.Fragments;

import androidx.fragment.app.Fragment;

/**
 * The study tab: the student's subjects and units, and recently viewed flash cards.
 */
public class HomeFragmentNew extends Fragment {
}
