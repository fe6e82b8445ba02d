/*
 * Sets up fields that subclasses share: the host activity as context, a Common_Functions helper,
 * initialized shared preferences and the fragment arguments.
 */
package in.welsavio.edwiselystudent.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import in.welsavio.edwiselystudent.Utils.Common_Functions;
import in.welsavio.edwiselystudent.Utils.Common_SharedPreferences;

public class BaseFragment extends Fragment {

    Common_Functions utils;

    Bundle bundle;
    Context context;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

          context = getActivity();
          utils = new Common_Functions((FragmentActivity) context);
          Common_SharedPreferences.init(context);
          bundle = getArguments();
          // Returns no view, so a subclass must call this first and then inflate its own layout.
          return null;
    }
}
