/*
 * Supplies the main pager's pages by position: main, history, recommendation and list, plus a
 * detail page at index 4 that exists only while the activity's selectedIndex is 0 or more.
 */
package com.zennora.analyzerinder.byfay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter  {
  final MainActivity activity;

  
    public MainPagerAdapter(MainActivity parent, FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = parent;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Each call builds a new fragment; any position outside 0 to 4 falls back to the main
        // page.
        switch (position) {
        case 0:
            fragment = MainFragment.newInstance();
            break;
        case 1:
            fragment = HistoryFragment.newInstance();
            break;
        case 2:
            fragment = RecommendationFragment.newInstance();
            break;
        case 3:
      	  fragment = ListFragment.newInstance();
      	 break;
        case 4:
            fragment = DetailFragment.newInstance();
            break;
        default:
            fragment = MainFragment.newInstance();
            break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        int count;
        // The page count controls the detail page: with selectedIndex at -1, count is 4 and
        // position 4 is never requested.
        if (activity.selectedIndex >= 0){
            count = 5;
        }
        else{
            count = 4;
        }
        return count;
    }

    /**
     * Every page is made anew when the data set changes, so page 4 goes when the selection is cleared.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
