/*
 * Hosts the main screen: a non-swipeable pager of five tabs driven by a custom bottom bar with the
 * step tab in the middle, plus a container where first-run profile and goal fragments are stacked.
 * onCreate runs, in order: locale setup, first-run or reminder work, the presenter, views, ads and
 * any add-drink intent. It then stamps the current date and starts listening for locale changes.
 * onResume restarts the screen when the locale or the day has changed, and otherwise resumes the
 * banner. Startup continues through the presenter, which calls back setLaunchCount and
 * continueStartup, and exit goes through the banner loader or a confirmation dialog.
 */
package com.obralix.app.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.obralix.app.AppConfig;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.dialogs.DateUtils;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.dialogs.ads.AdViewHelper;
import com.obralix.app.dialogs.ads.BannerAd;
import com.obralix.app.dialogs.ads.BannerAdLoader;
import com.obralix.app.ui.base.BaseActivity;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.reminder.StepReminderJob;
import com.obralix.app.service.DrinkReminderService;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.custom.views.NonSwipeableViewPager;
import com.obralix.app.ui.initial.dailygoal.DailyGoalFragment;
import com.obralix.app.ui.initial.initialProfile.InitialProfileFragment;
import com.obralix.app.ui.main.pager.MainPagerAdapter;
import com.obralix.lib.LibConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Locale;

import app.util.ErrorLogger;
import pual.pedometer.caloriecounter.R;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, View.OnClickListener {
    /**
     * Set by the locale receiver and read in onResume. It is also saved to preferences, so a later
     * onCreate picks up a pending restart.
     */
    private volatile boolean needToRestartApp = false;
    private NonSwipeableViewPager homePager;
    private ImageView tabStepIcon;
    private FrameLayout bottomBannerContainer;
    private FrameLayout splashContainer;

    private ImageView reportIcon;
    private ImageView healthIcon;
    private ImageView drinkIcon;
    private ImageView profileIcon;

    private TextView reportLabel;
    private TextView healthLabel;
    private TextView drinkLabel;
    private TextView profileLabel;

    private FrameLayout loadingContainer;

    private BannerAdLoader bannerAds;
    private BannerAd exitAd;
    private AlertDialog exitDialog;
    private MainPagerAdapter pagerAdapter;
    private LinearLayout bottomNavLayout;
    /**
     * Index of the highlighted tab: 0 report, 1 health, 2 step, 3 drink, 4 profile. selectTab
     * keeps it equal to the pager's current item.
     */
    private int currentTab;
    /**
     * Stays false until setCanGoBack(true), so the back key cannot leave the initial profile or
     * daily goal fragment before then.
     */
    private boolean canGoBack;
    /**
     * Date stamp taken at the end of onCreate with DateUtils.formatIsoDate; onResume compares it
     * with today's stamp.
     */
    public String currentDate;
    /**
     * Stored by setLaunchCount. Until that call it is 0, which passes the 3-or-fewer test.
     */
    private int launchCount;

    /**
     * Must run after setContentView and before setupViews or any selectTab call, since those use
     * these fields.
     */
    private void bindViews() {
        homePager = findViewById(R.id.home_pager);
        tabStepIcon = findViewById(R.id.tab_step);
        bottomBannerContainer = findViewById(R.id.fr_bottom_banner);
        splashContainer = findViewById(R.id.fr_splash);

        reportIcon = findViewById(R.id.iv_report);
        healthIcon = findViewById(R.id.iv_health);
        drinkIcon = findViewById(R.id.iv_drink);
        profileIcon = findViewById(R.id.iv_profile);

        reportLabel = findViewById(R.id.tv_report);
        healthLabel = findViewById(R.id.tv_health);
        drinkLabel = findViewById(R.id.tv_drink);
        profileLabel = findViewById(R.id.tv_profile);

        loadingContainer = findViewById(R.id.progress_loading);
        bottomNavLayout = findViewById(R.id.ll_bottom_nav);
    }

    private void setupViews() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        homePager.setAdapter(pagerAdapter);
        // The tabs' fragments expect their views to live as long as they do, so all five pages stay.
        homePager.setOffscreenPageLimit(pagerAdapter.getCount() - 1);

        // Index 2, the step tab, is the starting tab. selectTab relies on currentTab matching the
        // pager.
        currentTab = 2;
        homePager.setCurrentItem(currentTab);

        findViewById(R.id.ll_tab_report).setOnClickListener(this);
        findViewById(R.id.ll_tab_health).setOnClickListener(this);
        findViewById(R.id.ll_tab_drink).setOnClickListener(this);
        findViewById(R.id.ll_tab_profile).setOnClickListener(this);
        tabStepIcon.setOnClickListener(this);

        // Giving the loading overlay a listener makes it clickable, so taps on it are consumed
        // instead of reaching views underneath.
        loadingContainer.setOnClickListener(this);
    }

    private void registerLocaleReceiver() {
        IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(localeChangedReceiver, localeFilter);
    }

    private void unregisterLocaleReceiver() {
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(localeChangedReceiver);
    }

    private BroadcastReceiver localeChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the locale-changed action sets the flag. Both the field and the stored
            // preference are set, so the restart is still pending even if this instance is
            // recreated.
            if (intent != null && intent.getAction() != null) {
                if (TextUtils.equals(intent.getAction(), Intent.ACTION_LOCALE_CHANGED)) {
                    needToRestartApp = true;
                    AppPreferences.setNeedToRestartApp(MainActivity.this, true);
                }
            }
        }
    };

    private void handleDrinkIntent(Intent intent) {
        // The extra must carry its own key as its value; an ADD_DRINK_NOW extra holding anything
        // else is ignored.
        if ("ADD_DRINK_NOW".equals(intent.getStringExtra("ADD_DRINK_NOW"))) {
            // Starts DrinkReminderService with the ADD_DRINK_DONE extra.
            Intent intent1 = new Intent(this, DrinkReminderService.class);
            intent1.putExtra("ADD_DRINK_DONE", "ADD_DRINK_DONE");
            startService(intent1);
            presenter.addDrinkWater();

            presenter.saveAppMode();
            if (currentTab != 3) selectTab(3);
            // Clears any fragments stacked in the container so the drink tab underneath is shown.
            if (getSupportFragmentManager().findFragmentById(R.id.container) != null) FragmentUtils.popAll(getSupportFragmentManager());
            EventBus.getDefault().post("ADD_DRINK");
        }
    }

    private void selectTab(int pos) {
        // Reselecting the current tab does nothing, and an index outside 0 to 4 leaves through the
        // default case with no change.
        if (currentTab == pos) return;
        ErrorLogger.debug("[tab] : " + pos);
        switch (pos) {
            case 0:
                reportLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                reportIcon.setImageResource(R.drawable.ic_nav_report_active);
                break;
            case 1:
                healthLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                healthIcon.setImageResource(R.drawable.ic_nav_health_active);
                break;
            case 3:
                drinkLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                drinkIcon.setImageResource(R.drawable.ic_nav_drink_active);
                break;
            case 4:
                profileLabel.setTextColor(ContextCompat.getColor(this, R.color.white));
                profileIcon.setImageResource(R.drawable.ic_nav_profile_active);
                break;
            // The step tab has no label, so only its icon changes.
            case 2:
                tabStepIcon.setImageResource(R.drawable.ic_nav_step_active);
                break;
            default:
                return;
        }

        // Example: on tab 2, selecting 0 turns the report label white and sets its active icon,
        // resets the step icon to ic_tab_step, sets currentTab to 0 and moves the pager to page 0.
        resetTabColors(currentTab);
        currentTab = pos;

        homePager.setCurrentItem(currentTab);
    }

    /**
     * Restores the inactive label color and icon for the tab at index; an unknown index changes
     * nothing.
     */
    private void resetTabColors(int index) {
        switch (index) {
            case 0:
                reportLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_nav_text_color_inactive));
                reportIcon.setImageResource(R.drawable.ic_nav_report);
                break;
            case 1:
                healthLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_nav_text_color_inactive));
                healthIcon.setImageResource(R.drawable.ic_nav_health);
                break;
            case 2:
                tabStepIcon.setImageResource(R.drawable.ic_tab_step);
                break;
            case 3:
                drinkLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_nav_text_color_inactive));
                drinkIcon.setImageResource(R.drawable.ic_nav_drink);
                break;
            case 4:
                profileLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_nav_text_color_inactive));
                profileIcon.setImageResource(R.drawable.ic_nav_profile);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale primLocale = LocaleUtils.getPrimaryLocale(getResources());
        // Publishes the primary locale's language code to LibConfig before the layout is inflated.
        LibConfig.language = primLocale.getLanguage();

        needToRestartApp = AppPreferences.isNeedToRestartApp(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        KeyboardUtils.hideSoftInput(this);
        // With no profile set yet, the initial profile fragment is added over the pager and
        // first-run settings and data are prepared; otherwise the step reminder is scheduled.
        if (AppPreferences.isNeedSettingProfile(this)) {
            FragmentUtils.add(getSupportFragmentManager(), InitialProfileFragment.newInstance(false), R.id.container, false, true);
            presenter.saveCurrentDate();
            presenter.resetDrinkData();
        } else {
            StepReminderJob.scheduleStepReminder(this);
        }
        presenter.refreshCupCount();
        bindViews();
        setupViews();
        initAds();

        // Launch-time handling of the add-drink extra. Unlike handleDrinkIntent, it does not call
        // onOpenDrinkTab, pop the container or post ADD_DRINK.
        if (getIntent() != null) {
            //check intent starting app
            if ("ADD_DRINK_NOW".equals(getIntent().getStringExtra("ADD_DRINK_NOW"))) {
                Intent intent = new Intent(this, DrinkReminderService.class);
                intent.putExtra("ADD_DRINK_DONE", "ADD_DRINK_DONE");
                startService(intent);
                // This works because setupViews already set currentTab to 2, so selecting 3 passes
                // the same-tab check.
                selectTab(3);

                presenter.addDrinkWater();
            }
        }
        // Taken after the startup work, so onResume can detect a date change from this point on.
        currentDate = DateUtils.formatIsoDate(Calendar.getInstance());

        registerLocaleReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterLocaleReceiver();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // Only intents whose ADD_DRINK_NOW extra equals its key are handled. Afterwards
            // KEY_RELOAD_RECORD is posted so that subscribers reload.
            if (intent.hasExtra("ADD_DRINK_NOW")) {
                if ("ADD_DRINK_NOW".equals(intent.getStringExtra("ADD_DRINK_NOW"))) {
                    handleDrinkIntent(intent);
                    EventBus.getDefault().post("KEY_RELOAD_RECORD");
                }
            }
        }
    }

    private void initAds() {
        // With ads enabled, the banner loader takes over startup and the exit ad is loaded 2 s
        // later on the main looper. With ads disabled, startup continues at once through
        // initPresenter, subject to the launch-count test.
        if (AppConfig.adsEnabled) {
            bannerAds = new BannerAdLoader(asContext(), loadingContainer, this);
            bannerAds.load();

            new Handler().postDelayed(() -> {
                exitAd = new BannerAd();
                exitAd.loadAd(activity, null);
            }, 2000);
        } else {
            if (launchCount <= 3) {
                initPresenter();
            }
        }
    }

    private void initPresenter() {
        // Overlay permission is checked only once a profile exists and on API 23 or newer. The
        // dialog appears only if the drink reminder was set up and the request has been shown
        // fewer than 3 times. finishStartup runs in every case.
        if (!AppPreferences.isNeedSettingProfile(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGrantedDrawOverlays()) {
                presenter.increaseCupCount();
                if (AppPreferences.isInitReminderDrinkWater(this) && AppPreferences.getCountShowDialogRequestPermission(this) < 3) {
                    DialogHelper.showOverlayPermissionDialog(this, true);
                }
            }
        }
        presenter.openDrinkDialog();
    }

    private void overrideTransition() {
        // Finishes 150 ms later on the main looper instead of at once.
        new Handler().postDelayed(this::finish, 150);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new MainPresenterImpl<>(this);
    }

    /**
     * Empty handler, so the splash overlay swallows taps meant for views beneath it.
     */
    @OnClick(R.id.fr_splash)
    public void onFakeClick() {
    }

    @Override
    public void hideSplash() {
        if (splashContainer != null) splashContainer.setVisibility(View.GONE);
    }

    @Override
    public void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setMessage(R.string.msg_exit_app);

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
        RelativeLayout adsContainer = dialogView.findViewById(R.id.ll_ads_container_exit);
        // exitAd is null until 2 s after ad setup, and always null when ads are off, so addAdView
        // may receive null.
        AdViewHelper.addAdView(adsContainer, exitAd != null ? exitAd.getAdView() : null);

        CheckBox cbNeverShowAgain = dialogView.findViewById(R.id.cb_never_show_again);
        // Checking the box stores the inverse: checked means the exit dialog should not be shown
        // again.
        cbNeverShowAgain.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            DataManager.getInstance().getCache().setShowExitDialog(MainActivity.this, !isChecked);
        });

        builder.setView(dialogView);
        // Yes dismisses through the exitDialog field, which is assigned before show, then finishes
        // the activity after a short delay.
        builder.setPositiveButton(R.string.action_yes, (dialog, which) -> {
            exitDialog.dismiss();
            overrideTransition();
        });
        builder.setNegativeButton(R.string.action_cancel, (dialog, which) -> dialog.cancel());

        exitDialog = builder.create();
        exitDialog.show();

    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    /**
     * Any position other than 0 is ignored.
     */
    public void showReportTab(int position) {
        if (position == 0) {
            selectTab(0);
            homePager.setCurrentItem(0);
        }
    }


    @Override
    public void onBackPressed() {
        // With entries on the back stack, back pops normally unless the top fragment in the
        // container is the initial profile or daily goal screen and canGoBack is false. With an
        // empty stack the presenter's checkStartupState handles it.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Fragment lastFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if ((lastFragment instanceof InitialProfileFragment || lastFragment instanceof DailyGoalFragment) && !canGoBack)
                return;
            super.onBackPressed();
        } else {
            if (presenter != null) {
                presenter.checkStartupState();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while isClickAllowed returns false.
        if (!isClickAllowed()) return;
        switch (v.getId()) {
            case R.id.ll_tab_report:
                selectTab(0);
                break;
            case R.id.ll_tab_health:
                selectTab(1);
                break;
            case R.id.tab_step:
                selectTab(2);
                // Besides switching tabs, tapping the step tab posts a StepEventBus with type 3 to
                // subscribers.
                StepEventBus stepEventBus = new StepEventBus();
                stepEventBus.setType(3);
                EventBus.getDefault().post(stepEventBus);
                break;
            case R.id.ll_tab_drink:
                presenter.saveAppMode();
                // The drink tab notifies the presenter and posts SHOW_CHOOSE_CUP_FIRST before
                // switching.
                EventBus.getDefault().post("SHOW_CHOOSE_CUP_FIRST");
                selectTab(3);
                break;
            case R.id.ll_tab_profile:
                selectTab(4);
                break;
            // Nothing happens here; the case only absorbs taps on the loading overlay.
            case R.id.progress_loading:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restart after a locale change
        if (needToRestartApp) {
            // Clears both the stored and in-memory flags before restarting, so the restart does
            // not repeat on the next resume. Returning skips the banner resume.
            AppPreferences.setNeedToRestartApp(this, false);
            needToRestartApp = false;
            startMainActivity();
            return;
        }

        // Restart when the day has changed since the screen was opened
        if (!TextUtils.isEmpty(currentDate)) {
            String today = DateUtils.formatIsoDate(Calendar.getInstance());
            if (!TextUtils.equals(currentDate, today)) {
                currentDate = DateUtils.formatIsoDate(Calendar.getInstance());
                startMainActivity();
                return;
            }
        }

        // bannerAds is null when ads are off, so then only showBanner runs.
        if (bannerAds != null) bannerAds.onResume();
        showBanner(bottomBannerContainer);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (bannerAds != null) bannerAds.onStop();
    }

    @Override
    public void onExitRequested() {
        // Exit goes through the banner loader's handleExit when it exists, otherwise straight to
        // the exit dialog.
        if (bannerAds != null) {
            bannerAds.handleExit();
        } else {
            showExitDialog();
        }
    }


    /**
     * Hides the bottom bar while the keyboard is shown over a stacked screen.
     */
    public void onKeyboardVisibilityChanged(boolean isVisible) {
        setBottomBarHidden(isVisible);
    }

    /**
     * Banner, bottom bar and center step icon are always hidden or shown together.
     */
    public void setBottomBarHidden(boolean isHidden) {
        bottomBannerContainer.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        bottomNavLayout.setVisibility(isHidden ? View.GONE : View.VISIBLE);
        tabStepIcon.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    @Override
    public void continueStartup() {
        // Called back by the presenter. It repeats the launch-count test used in initAds, so
        // initPresenter runs only while launchCount is 3 or less.
        if (launchCount <= 3) {
            initPresenter();
        }
    }
}
