/*
 * Base class for the pager fragments; it holds the view each one inflates.
 */
package com.zennora.analyzerinder.byfay;

import android.support.v4.app.Fragment;
import android.view.View;

public class BaseFragment extends Fragment {

  public View fragmentView;

  public BaseFragment() {
    super();
  }
  
}
