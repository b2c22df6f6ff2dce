/*
 * Keeps the activity in step with a ViewPager: any scroll resets signalFilterChannel to 0, and a
 * newly selected page is first switched to and then refreshed; scroll-state changes are ignored.
 */
package com.zennora.analyzerinder.byfay;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    PageChangeListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        activity.signalFilterChannel = 0;
    }

    @Override
    public void onPageSelected(int position) {
        activity.switchView(position);
        activity.refreshActiveView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final MainActivity activity;
}
