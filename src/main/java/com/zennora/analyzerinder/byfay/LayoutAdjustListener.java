/*
 * Ad listener that, once an ad has loaded, records the ad's height on the activity and shrinks the
 * main content so it ends above the ad.
 */
package com.zennora.analyzerinder.byfay;

import android.support.design.widget.CoordinatorLayout;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class LayoutAdjustListener extends AdListener {
    final MainActivity activity;

    LayoutAdjustListener(MainActivity parent) {
        super();
        activity = parent;
    }

    @Override
    public void onAdLoaded() {
    	RelativeLayout mainLayout;
        CoordinatorLayout coordinatorLayout;
        ViewGroup.LayoutParams layoutParams;
        super.onAdLoaded();
        activity.adHeight = activity.adView.getHeight();
        mainLayout = (RelativeLayout)activity.findViewById(R.id.main_layout);
        coordinatorLayout = (CoordinatorLayout)activity.findViewById(R.id.main_content);
        layoutParams = coordinatorLayout.getLayoutParams();
        // The new height is the outer layout height minus the ad height, for example 1200 - 100 =
        // 1100 px.
        layoutParams.height = mainLayout.getHeight() - activity.adHeight;
        coordinatorLayout.setLayoutParams(layoutParams);
    }
}
