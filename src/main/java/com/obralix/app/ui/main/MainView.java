/*
 * Screen callbacks the main presenter drives: show a count, handle an exit request, hide the
 * splash.
 */
package com.obralix.app.ui.main;

import com.obralix.app.ui.base.ActivityView;
import com.obralix.app.dialogs.ads.AdManager;

public interface MainView extends ActivityView, AdManager.Listener {
    void setLaunchCount(int cupDrink);

    void onExitRequested();

    void hideSplash();
}
