/*
 * Fragment that shows the fragment_detail layout and is created with no arguments.
 */
package com.zennora.analyzerinder.byfay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DetailFragment extends BaseFragment {

    public static DetailFragment newInstance() {
        DetailFragment fragment = new DetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself; the view is also kept in the inherited fragmentView field.
        fragmentView = inflater.inflate(R.layout.fragment_detail, container, false);
        Log.d("moje","onCreateView DetailFragment");
        return fragmentView;
    }
}
