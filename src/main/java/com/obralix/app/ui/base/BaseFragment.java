/*
 * Base for the app's fragments, mirroring BaseActivity: onCreate attaches the presenter from
 * createPresenter, and onDestroyView detaches it and dismisses the host activity's dialogs. The
 * host is kept only when it is a BaseActivity, and click throttling and keyboard detection go
 * through it.
 */
package com.obralix.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.util.ErrorLogger;

import com.obralix.app.dialogs.ads.AdHolder;
import com.obralix.app.ui.main.MainActivity;

import pual.pedometer.caloriecounter.R;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements ActivityView {

    protected Context context;
    /**
     * Threshold in pixels for keyboard detection, shared by all fragments and computed once by the
     * first onCreate.
     */
    private static int keyboardHeight;
    protected P presenter;
    private BaseActivity activity;

    private void initPresenter() {
        try {
            BasePresenter presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
                this.presenter = (P) presenter;
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    protected abstract BasePresenter createPresenter();


    @Override
    public void onDestroyView() {
        if (activity != null) {
            activity.dismissPopupDialog();
        }
        if (activity != null) {
            activity.dismissLoadingDialog();
        }

        if (presenter != null) {
            presenter.detachView();
        }

        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    /**
     * Requires the fragment to be attached to a BaseActivity; otherwise getBaseActivity returns
     * null.
     */
    protected boolean checkClickAllowed() {
        return getBaseActivity().isClickAllowed();
    }

    /**
     * On each layout pass, the amount by which the root view is taller than the layout is compared
     * with keyboardHeight; for example root 2000 px, layout 1200 px and threshold 600 px give 800
     * > 600, so MainActivity is told the keyboard is visible.
     */
    protected void addKeyboardListener(final View mainLayout) {
        if (mainLayout != null) {
            mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                int heightDiff;
                if (mainLayout.getRootView() == null) return;
                heightDiff = mainLayout.getRootView().getHeight() - mainLayout.getHeight();
                if (getBaseActivity() instanceof MainActivity) {
                    ((MainActivity) getBaseActivity()).onKeyboardVisibilityChanged(heightDiff > keyboardHeight);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        setHasOptionsMenu(false);

        // The threshold is the height_of_keyboard dimension plus the system navigation bar height
        // when the platform reports that bar as shown.
        if (keyboardHeight == 0) {
            keyboardHeight = getResources().getDimensionPixelSize(R.dimen.height_of_keyboard);
            int resourceId = getResources().getIdentifier("config_showNavigationBar", "bool", "android");
            if (resourceId > 0 && getResources().getBoolean(resourceId)) {
                int bar_id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (bar_id > 0) {
                    keyboardHeight = keyboardHeight + getResources().getDimensionPixelSize(bar_id);
                }
            }
        }
        initPresenter();
    }

    /**
     * Hides the shared promotion ad only if one was created.
     */
    protected void hidePromotionView() {
        if (AdHolder.promotionAd != null) {
            AdHolder.promotionAd.hide();
        }
    }
}
