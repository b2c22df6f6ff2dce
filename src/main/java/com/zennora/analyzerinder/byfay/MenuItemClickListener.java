/*
 * Passes each popup menu selection to the main activity, which it reaches through the menu button
 * listener that created it.
 */
package com.zennora.analyzerinder.byfay;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final MenuButtonClickListener menuListener;

    MenuItemClickListener(MenuButtonClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        menuListener.activity.handleMenuItem(item);
        // Returning true reports the click as handled.
        return true;
    }

}
