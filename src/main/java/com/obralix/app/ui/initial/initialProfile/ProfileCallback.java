/*
 * Callback pair reporting whether a profile save succeeded or failed.
 */
package com.obralix.app.ui.initial.initialProfile;

public interface ProfileCallback {

    void onSaveSuccess();

    void onSaveFailure();
}
