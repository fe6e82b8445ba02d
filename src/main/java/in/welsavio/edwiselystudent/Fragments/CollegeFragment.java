package in.welsavio.edwiselystudent.Fragments;

import androidx.fragment.app.Fragment;

/**
 * The classroom tab: the class's feed of notifications, materials, tests and surveys.
 */
public class CollegeFragment extends Fragment {
}
