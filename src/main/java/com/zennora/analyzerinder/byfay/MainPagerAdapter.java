package com.zennora.analyzerinder.byfay;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter  {
  final MainActivity activity;

  
    public MainPagerAdapter(MainActivity parent, FragmentManager fragmentmanager) {
        super(fragmentmanager);
        activity = parent;
    }

    /**
     * Positions 0 to 4 map to fixed fragments, and any other position falls back to MainFragment.
     * Each call creates a new instance.
     */
    @Override
    public Fragment getItem(int i) {
        Object obj = null;
        switch (i) {
        case 0:
            obj = MainFragment.newInstance();
            break;
        case 1:
            obj = HistoryFragment.newInstance();
            break;
        case 2:
            obj = RecommendationFragment.newInstance();
            break;
        case 3:
      	  obj = ListFragment.newInstance();
      	 break;
        case 4:
            obj = DetailFragment.newInstance();
            break;
        default:
            obj = MainFragment.newInstance();
            break;
        }
        return ((Fragment) (obj));
    }

    /**
     * Returns 5 only while selectedIndex is non-negative, so position 4 (DetailFragment) exists
     * just while an item is selected.
     */
    @Override
    public int getCount() {
        byte byte0;
        if (activity.selectedIndex >= 0){
            byte0 = 5;
        }
        else{
            byte0 = 4;
        }
        return byte0;
    }

    /**
     * Every page is made anew when the data set changes, so page 4 goes when the selection is cleared.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
