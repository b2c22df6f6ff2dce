/*
 * Fragment that shows the fragment_history layout and is created with no arguments.
 */
package com.zennora.analyzerinder.byfay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class HistoryFragment extends BaseFragment {

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here, because the fragment manager adds the returned view;
        // the view is also stored in the inherited fragmentView field.
        fragmentView = inflater.inflate(R.layout.fragment_history, container, false);
        Log.d("moje","onCreateView HistoryFragment");
        return fragmentView;
    }
}
