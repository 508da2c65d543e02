/*
 * The ad side of the main screen: what the ads hand back to it while the app starts and exits.
 */
package com.obralix.app.dialogs.ads;

public final class AdManager {

    public interface Listener {
        /** The startup ad is done, shown or not: startup goes on. */
        void continueStartup();

        /** Back was pressed and no exit ad is shown: ask before leaving. */
        void showExitDialog();
    }

    private AdManager() {
    }
}
