/*
 * First page of the pager: newInstance builds it, and onCreateView inflates the main layout and
 * stores it in fragmentView.
 */
package com.zennora.analyzerinder.byfay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MainFragment extends BaseFragment {
  
  // Empty constructor
  public MainFragment() { }
  
  /**
   * Wrapper for MainFragment constructor
   */
  public static MainFragment newInstance() {
    MainFragment fragment = new MainFragment();
    return fragment;
  }  

  @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      
      // attachToRoot is false because the pager adds the returned view to its container itself.
      fragmentView = inflater.inflate(R.layout.fragment_main, container, false);
      Log.d("moje", "onCreateView MainFragment");
      return fragmentView;
    }
}
