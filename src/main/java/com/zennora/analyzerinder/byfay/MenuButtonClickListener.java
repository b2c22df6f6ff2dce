/*
 * Builds and shows the main popup menu, anchored to the activity's menu button. The menu resource
 * is picked by the activity's languageSupported flag. Item clicks are routed back to the activity
 * through a MenuItemClickListener that holds this listener.
 */
package com.zennora.analyzerinder.byfay;

import android.support.v7.widget.PopupMenu;
import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {

    final MainActivity activity;

    MenuButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(this.activity, this.activity.menuButton);
        // Both menu resources must contain action_pause, because findItem below is called on
        // either one.
        if (this.activity.languageSupported) {
            popup.getMenuInflater().inflate(R.menu.menu_main_dtr, popup.getMenu());
        } else {
            popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        }
        // The title is set each time the menu opens, so it shows "resume" while paused and "pause"
        // otherwise.
        popup.getMenu().findItem(R.id.action_pause).setTitle(this.activity.paused ? R.string.resume : R.string.pause);
        popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
        popup.show();
    }

}
