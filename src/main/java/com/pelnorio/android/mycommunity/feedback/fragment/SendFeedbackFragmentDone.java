/*
 * Shows the feedback confirmation layout, and its NoDataView action button finishes the hosting
 * activity.
 */
package com.pelnorio.android.mycommunity.feedback.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelnorio.android.mycommunity.R;
import com.pelnorio.android.mycommunity.core.view.NoDataView;

public class SendFeedbackFragmentDone extends Fragment {

  public static SendFeedbackFragmentDone newInstance() {

    return new SendFeedbackFragmentDone();
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflates with an inflater from the activity rather than the one passed in; attachToRoot is
    // false because the fragment manager adds the returned view to the container itself.
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    View view = layoutInflater.inflate(R.layout.fragment_feedback_done, container, false);

    NoDataView noDataView = view.findViewById(R.id.no_data);

    noDataView.setActionButtonListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // getActivity() is non-null while the fragment's view is attached, which holds when the
        // button is clicked.
        getActivity().finish();
      }
    });

    return view;
  }
}
