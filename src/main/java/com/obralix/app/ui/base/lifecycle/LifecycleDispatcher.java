package com.obralix.app.ui.base.lifecycle;

public class LifecycleDispatcher {

    public void dispatch(LifecycleEvent event) {
        // Not implemented; always throws.
        throw null;
    }
}
