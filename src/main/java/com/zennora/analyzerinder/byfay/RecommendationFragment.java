/*
 * Recommendation page of the pager: newInstance builds it, and onCreateView inflates its layout
 * and keeps the root in fragmentView.
 */
package com.zennora.analyzerinder.byfay;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RecommendationFragment extends BaseFragment {
  
  // Empty constructor
  public RecommendationFragment() {
  }
  
  /**
   * Wrapper for RecommendationFragment constructor
   */
  public static RecommendationFragment newInstance() {
	  RecommendationFragment fragment = new RecommendationFragment();
    return fragment;
  }
    
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    
    // Inflated without attaching, since the pager places the returned view in its container.
    fragmentView = inflater.inflate(R.layout.fragment_recommendation, container, false);
    Log.d("moje", "onCreateView RecommendationFragment");
    return fragmentView;
  }
 
}
