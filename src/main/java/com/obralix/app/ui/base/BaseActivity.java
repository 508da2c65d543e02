/*
 * Base for the app's activities, where each subclass supplies a presenter through createPresenter.
 * onCreate attaches that presenter to the activity and onDestroy detaches it. The class also
 * applies the saved locale, a slide-in transition and a shared OK popup dialog. It hides the
 * keyboard when a touch lands outside a focused text field, shows ads, throttles clicks to one per
 * 500 ms and forwards lifecycle events to an optional dispatcher.
 */
package com.obralix.app.ui.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.util.CollectionUtils;
import app.util.ErrorLogger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.obralix.app.AppConfig;
import com.obralix.app.dialogs.AppDialogHelper;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.dialogs.ads.AdHolder;
import com.obralix.app.dialogs.ads.BannerAd;
import com.obralix.app.dialogs.ads.PromotionAd;
import com.obralix.app.ui.base.lifecycle.LifecycleDispatcher;
import com.obralix.app.ui.base.lifecycle.LifecycleEvent;
import com.obralix.app.ui.main.MainActivity;

import pual.pedometer.caloriecounter.R;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements ActivityView {

    private MaterialDialog popupDialog;
    private MaterialDialog loadingDialog;
    private LifecycleDispatcher lifecycleDispatcher;
    private long lastClickTime = 0;
    protected Context activity;

    protected P presenter;

    private void initPopupDialog() {
        popupDialog = AppDialogHelper.createOkDialog(this);
    }

    /**
     * Errors from the subclass while creating or attaching the presenter are logged rather than
     * thrown, which leaves presenter null; the cast to P is unchecked.
     */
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

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void overrideTransition() {
        // The custom enter and exit animations are applied only on Lollipop and newer; older
        // devices keep the default transition.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        overridePendingTransition(R.anim.anim_slide_in_from_right, R.anim.anim_fade_out);
    }

    /**
     * Does nothing when ads are disabled; otherwise a single BannerAd is created lazily in
     * AdHolder, reused by every activity and shown with the application context.
     */
    protected void showBanner(ViewGroup parentView) {
        if (!AppConfig.adsEnabled) {
            return;
        }

        if (AdHolder.bannerAd == null) {
            AdHolder.bannerAd = new BannerAd();
        }
        AdHolder.bannerAd.show(getApplicationContext(), parentView);
    }

    protected abstract BasePresenter createPresenter();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with the saved locale makes this activity's resources resolve
        // in that locale.
        super.attachBaseContext(LocaleUtils.wrapWithSavedLocale(newBase));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // On a touch-down outside the visible bounds of a focused EditText, the field loses
            // focus and the soft keyboard is hidden; the event is still passed on to super.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();

                if (v instanceof EditText) {
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);

                    if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        v.clearFocus();

                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }

            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            // Any exception during dispatch is printed and the event is reported as not handled.
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Any configuration change that reaches this activity relaunches the app's launch activity
        // in a fresh task, clearing the existing back stack.
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        overrideTransition();

        initPopupDialog();

        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before their references are dropped, and the presenter is detached
        // so it keeps no view reference to this destroyed activity.
        dismissLoadingDialog();

        dismissPopupDialog();

        popupDialog = null;
        loadingDialog = null;

        if (presenter != null) {
            presenter.detachView();
        }

        dispatchLifecycle(LifecycleEvent.ON_DESTROY);

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        dispatchLifecycle(LifecycleEvent.ON_PAUSE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        dispatchLifecycle(LifecycleEvent.ON_RESUME);
    }

    @Override
    protected void onStart() {
        super.onStart();

        dispatchLifecycle(LifecycleEvent.ON_START);
    }

    @Override
    protected void onStop() {
        super.onStop();

        dispatchLifecycle(LifecycleEvent.ON_STOP);

        // On stop, the keep-screen-on flag follows the view of the dialog currently shown through
        // DialogHelper, and it is cleared when none is showing.
        if (DialogHelper.currentDialog != null && DialogHelper.currentDialog.isShowing()) {
            CollectionUtils.setScreenFlag(this, DialogHelper.currentDialog.getView().getKeepScreenOn());
        } else {
            CollectionUtils.setScreenFlag(this, false);
        }
    }

    public void dismissPopupDialog() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showPromotionView(View parentView) {
        if (!AppConfig.adsEnabled) {
            return;
        }
        if (AdHolder.promotionAd == null) {
            AdHolder.promotionAd = new PromotionAd();
        }
        AdHolder.promotionAd.show(getApplicationContext(), parentView);
    }

    /**
     * Throttles clicks to one per 500 ms of elapsed realtime; a rejected click does not restart
     * the window, so clicks at 1000, 1300 and 1600 ms give true, false, true.
     */
    protected boolean isClickAllowed() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
            return false;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Opens MainActivity as the root of a new task, clearing the existing task.
     */
    protected void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Events are forwarded only when a dispatcher is set.
     */
    private void dispatchLifecycle(LifecycleEvent event) {
        if (lifecycleDispatcher != null) {
            lifecycleDispatcher.dispatch(event);
        }
    }

    public Context asContext() {
        return this;
    }
}
