/*
 * Lets the user pick a daily step goal from five preset options or a custom number, then saves it
 * and notifies the rest of the app. Views are bound in onCreateView. onActivityCreated then builds
 * two index-aligned lists of the option radio buttons and their labels and restores the saved
 * choice from AppPreferences. Each click handler selects its own option and resets every other one
 * through those lists. onClickDone writes the goal type and step count to AppPreferences and posts
 * EventBus events. It then either finishes first-run setup or returns to the profile screen and
 * sends an action to SensorService.
 */
package com.obralix.app.ui.initial.dailygoal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.util.CollectionUtils;
import app.util.ErrorLogger;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.app.ui.base.BaseFragment;
import com.obralix.app.ui.base.BasePresenter;
import com.obralix.app.ui.filter.IntRangeFilter;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.StepEventBus;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.service.SensorService;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pual.pedometer.caloriecounter.R;

public class DailyGoalFragment extends BaseFragment<DailyGoalPresenterImpl> implements DailyGoalMvpView {

    /**
     * Read from the arguments in onCreate. When true, the back arrow replaces tvStep, and Done
     * saves and goes back instead of finishing first-run setup.
     */
    private boolean comeFromProfile = false;
    /**
     * The six option radio buttons in on-screen order. An entry's index is the goal type stored in
     * AppPreferences, with the custom option at index 5.
     */
    private List<RadioButton> radioButtons;
    /**
     * The label for the radio button at the same index in radioButtons. Index 5 holds edtCustom,
     * so code that needs EditText behaviour from an entry must check its type.
     */
    private List<TextView> optionTextViews;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.radStayActive)
    RadioButton radStayActive;
    @BindView(R.id.radKeepHeal)
    RadioButton radKeepHeal;
    @BindView(R.id.radExercise)
    RadioButton radExercise;
    @BindView(R.id.radWeight)
    RadioButton radWeight;
    @BindView(R.id.radMuscle)
    RadioButton radMuscle;
    @BindView(R.id.radCustom)
    RadioButton radCustom;

    @BindView(R.id.tvStayActive)
    TextView tvStayActive;

    @BindView(R.id.tvKeepHeal)
    TextView tvKeepHeal;
    @BindView(R.id.tvExercise)
    TextView tvExercise;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvMuscle)
    TextView tvMuscle;
    @BindView(R.id.edtCustom)
    EditText edtCustom;
    @BindView(R.id.tv_22)
    TextView tvStep;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.container)
    LinearLayout rootContainer;

    @BindView(R.id.btnDone)
    Button btnDone;

    /**
     * Stores the flag under the same key that onCreate reads, so the value survives when the
     * system recreates the fragment from its arguments.
     */
    public static DailyGoalFragment newInstance(boolean comeFromProfile) {

        DailyGoalFragment fragment = new DailyGoalFragment();
        Bundle args = new Bundle();
        args.putBoolean("COME_FROM_SCREEN_PROFILE", comeFromProfile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets the host activity as its context.
        return new DailyGoalPresenterImpl<>(getBaseActivity());
    }

    /**
     * Restores the saved selection. The exercise option's text becomes the recommended step count
     * for the stored gender and age index, formatted with English grouping: 8500 becomes "8,500",
     * and onClickDone strips the comma again. An age index at or past the array's end leaves the
     * layout's text in place. A stored type from 0 to 4 selects that preset. Any other value,
     * including 5 for custom, writes the stored goal into edtCustom and selects the custom option.
     */
    private void initPresenter() {
        int manualStep = AppPreferences.getGoal(requireContext());
        int typeGoal = AppPreferences.getTypeGoal(requireContext());

        int[] recommendSteps = context.getResources().getIntArray(R.array.array_recommend_steps_for_man);
        // A gender value of 1 switches to the women's table; any other value keeps the men's
        // table.
        if (AppPreferences.getGender(getBaseActivity()) == 1) {
            recommendSteps = context.getResources().getIntArray(R.array.array_recommend_steps_for_woman);
        }

        int selectedPosition = AppPreferences.getIndexOfAge(getBaseActivity());
        if (selectedPosition < recommendSteps.length) {
            radExercise.setText(NumberFormat.getInstance(Locale.ENGLISH).format(recommendSteps[selectedPosition]));
        }

        boolean isChangeFromOtherTarget = true;
        // Stops before the last entry, so the custom option is never matched here and falls to the
        // branch below.
        for (int i = 0; i < radioButtons.size() - 1; i++) {
            if (typeGoal == i) {
                selectOption(radioButtons.get(i), optionTextViews.get(i));
                isChangeFromOtherTarget = false;
            }
        }

        if (isChangeFromOtherTarget) {
            edtCustom.setText(String.valueOf(manualStep));
            selectCustomOption();
        }
        // The range filter is installed only after the stored goal has been written, so that
        // setText is not run through it.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new IntRangeFilter(1, Integer.MAX_VALUE);
        edtCustom.setFilters(filters);
    }

    /**
     * Needs the bound views, so it runs from onActivityCreated. Both lists must be filled before
     * initPresenter indexes into them.
     */
    private void setupViews() {
        // Being selected lets a marquee-style title scroll, if the layout gives it one.
        tvTitle.setSelected(true);

        radioButtons = new ArrayList<>();
        optionTextViews = new ArrayList<>();

        radioButtons.add(radStayActive);
        radioButtons.add(radKeepHeal);
        radioButtons.add(radExercise);
        radioButtons.add(radWeight);
        radioButtons.add(radMuscle);
        radioButtons.add(radCustom);

        optionTextViews.add(tvStayActive);
        optionTextViews.add(tvKeepHeal);
        optionTextViews.add(tvExercise);
        optionTextViews.add(tvWeight);
        optionTextViews.add(tvMuscle);

        // EditText extends TextView, so the custom field can sit in this list at index 5.
        optionTextViews.add(edtCustom);

        initPresenter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reverts the ADJUST_PAN mode set in onCreate, so the activity stops panning for the
        // keyboard once this view is gone.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onDestroy() {
        // Null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_goal, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupViews runs before the listeners below are attached, so writing the saved custom
        // goal does not trigger the text watcher. The next statement casts the host to
        // MainActivity and allows going back only on the profile path.
        setupViews();

        ((MainActivity) getBaseActivity()).setCanGoBack(comeFromProfile);
        // Only the profile path hides tvStep and shows the back arrow; the first-run path keeps
        // the layout's visibility.
        if (comeFromProfile) {
            tvStep.setVisibility(View.INVISIBLE);
            ivBack.setVisibility(View.VISIBLE);
        }

        // Hides the keyboard on the IME Done action and consumes the event; other actions return
        // false and get default handling.
        edtCustom.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                CollectionUtils.hideKeyboard(getBaseActivity(), edtCustom);
                return true;
            }
            return false;
        });

        edtCustom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Also fires on programmatic setText, such as the one in enableDoneButton, which is
            // why that method enables Done only after setting the text.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Done stays enabled only while the custom option is checked and its text parses
                // to a positive int. For example, "0" disables it. "99999999999" overflows int, so
                // parseInt throws NumberFormatException, which disables Done and logs the
                // exception.
                boolean isEnableDoneButton = radCustom.isChecked() && !TextUtils.isEmpty(edtCustom.getText());
                if (isEnableDoneButton) {
                    try {
                        int stepCounter = Integer.parseInt(edtCustom.getText().toString());
                        if (stepCounter <= 0) {
                            isEnableDoneButton = false;
                        }
                    } catch (NumberFormatException ex) {
                        isEnableDoneButton = false;
                        ErrorLogger.logException(ex);
                    }
                }
                btnDone.setEnabled(isEnableDoneButton);
                btnDone.setAlpha(isEnableDoneButton ? 1f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addKeyboardListener(rootContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments or no key, the default false stays, which selects the first-run path.
        if (getArguments() != null && getArguments().containsKey("COME_FROM_SCREEN_PROFILE")) {
            comeFromProfile = getArguments().getBoolean("COME_FROM_SCREEN_PROFILE");
        }
        // Pans the window for the soft keyboard while this screen is shown; onDestroyView reverts
        // this.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // Does nothing when there is no host activity.
        if (getBaseActivity() != null) {
            getBaseActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btnDone)
    void onClickDone() {
        // Returns without saving when there is no host or when checkClickAllowed returns false.
        if (getBaseActivity() == null || !checkClickAllowed())
            return;

        // Checks isSelected, the flag the option handlers set together with isChecked.
        if (edtCustom.getText().toString().isEmpty() && radCustom.isSelected()) {
            DialogHelper.showInfoDialog(context, R.string.title_error, R.string.content_error);
            return;
        }
        int index = 0;
        // Saves the first selected option. The custom option stores type 5 (the list size minus
        // one) and the parsed field value. A preset stores its index and the number in its own
        // text with commas removed, so "10,000" saves 10000. When no option is selected, nothing
        // is written, but the events below are still posted.
        for (int i = 0; i < radioButtons.size(); i++) {
            if (radioButtons.get(i).isSelected()) {
                index = i;
                if (radCustom.isSelected()) {
                    AppPreferences.setTypeGoal(getBaseActivity(), radioButtons.size() - 1);
                    AppPreferences.setGoal(getBaseActivity(), Integer.parseInt(edtCustom.getText().toString()));
                } else {
                    int step = Integer.parseInt(radioButtons.get(i).getText().toString().replace(",", ""));
                    AppPreferences.setTypeGoal(getBaseActivity(), index);
                    AppPreferences.setGoal(getActivity(), step);
                }
                break;
            }
        }
        // Posted on both paths, before either one finishes setup or leaves the screen.
        StepEventBus stepEventBus = new StepEventBus();
        stepEventBus.setType(3);
        EventBus.getDefault().post(stepEventBus);

        // First-run path: marks profile setup as done and records the current time as first use.
        // On API 26 and up it also turns on the foreground-service preference. It then clears the
        // whole fragment back stack.
        if (!comeFromProfile) {
            AppPreferences.setNeedSettingProfile(getBaseActivity(), false);
            AppPreferences.setFirstTimeUseApp(getBaseActivity(), System.currentTimeMillis());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppPreferences.setUseForegroundService(getBaseActivity(), true);
            }

            FragmentUtils.popAll(getBaseActivity().getSupportFragmentManager());

            StepEventBus stepEventBus2 = new StepEventBus();
            stepEventBus2.setType(2);
            // Reads the goal back from AppPreferences, so the event carries the value just saved.
            stepEventBus2.setValue(AppPreferences.getGoal(context));
            EventBus.getDefault().post(stepEventBus2);
        } else {
            // Profile path: shows a saved toast, posts the goal-changed event, and leaves the
            // screen. It then sends action 7 to SensorService through
            // ContextCompat.startForegroundService.
            ToastUtils.showShort(context.getString(R.string.msg_saved));

            EventBus.getDefault().post(Event.CHANGED_GOAL_STEP);
            getBaseActivity().onBackPressed();

            Intent sensorService = new Intent(getBaseActivity(), SensorService.class);
            sensorService.putExtra("KEY_ACTION_SERVICE", 7);
            ContextCompat.startForegroundService(getBaseActivity(), sensorService);
        }
    }

    /**
     * Each option handler follows the same steps. It marks its own option, takes that option out
     * of both lists at its index, and resets the remaining five. It then puts the option back at
     * the same index, so list positions keep matching goal types. Clicking an option that is
     * already selected does nothing.
     */
    @OnClick({R.id.llmCustom, R.id.radCustom})
    void onClickRadCustom(View view) {
        if (!radCustom.isSelected()) {
            selectCustomOption();
            // Index 5 must end up as the custom option again, because onClickDone and
            // initPresenter rely on that order.
            radioButtons.remove(5);
            optionTextViews.remove(5);
            resetOptions(radioButtons, optionTextViews);
            radioButtons.add(5, radCustom);
            optionTextViews.add(5, edtCustom);
            enableDoneButton();
        }
    }

    @OnClick({R.id.ll3, R.id.radExercise})
    void onClickRadExercise(View view) {
        if (!radExercise.isSelected()) {
            // selectOption also disables edtCustom, so picking a preset locks the custom field.
            selectOption(radExercise, tvExercise);
            radioButtons.remove(2);
            optionTextViews.remove(2);
            resetOptions(radioButtons, optionTextViews);
            radioButtons.add(2, radExercise);
            optionTextViews.add(2, tvExercise);
            enableDoneButton();
        }
    }

    @OnClick({R.id.ll2, R.id.radKeepHeal})
    void onClickRadKeepHeal(View view) {
        if (!radKeepHeal.isSelected()) {
            selectOption(radKeepHeal, tvKeepHeal);
            radioButtons.remove(1);
            optionTextViews.remove(1);
            resetOptions(radioButtons, optionTextViews);
            radioButtons.add(1, radKeepHeal);
            optionTextViews.add(1, tvKeepHeal);
            enableDoneButton();
        }
    }

    @OnClick({R.id.ll5, R.id.radMuscle})
    void onClickRadMuscle(View view) {
        if (!radMuscle.isSelected()) {
            selectOption(radMuscle, tvMuscle);
            radioButtons.remove(4);
            optionTextViews.remove(4);
            resetOptions(radioButtons, optionTextViews);
            radioButtons.add(4, radMuscle);
            optionTextViews.add(4, tvMuscle);
            enableDoneButton();
        }
    }

    @OnClick({R.id.ll1, R.id.radStayActive})
    public void onClickRadStayAtive(View view) {
        if (!radStayActive.isSelected()) {
            selectOption(radStayActive, tvStayActive);
            radioButtons.remove(0);
            optionTextViews.remove(0);
            resetOptions(radioButtons, optionTextViews);
            radioButtons.add(0, radStayActive);
            optionTextViews.add(0, tvStayActive);
            enableDoneButton();
        }
    }

    @OnClick({R.id.ll4, R.id.radWeight})
    void onClickRadWeight(View view) {
        if (!radWeight.isSelected()) {
            selectOption(radWeight, tvWeight);
            radioButtons.remove(3);
            optionTextViews.remove(3);
            resetOptions(radioButtons, optionTextViews);
            radioButtons.add(3, radWeight);
            optionTextViews.add(3, tvWeight);
            enableDoneButton();
        }
    }

    /**
     * Paints every given option and its label white and clears both the checked and the selected
     * flag. Callers pass the lists with the chosen option removed, so that option keeps its green
     * state.
     */
    private void resetOptions(List<RadioButton> radioButtons, List<TextView> optionTextViews) {
        for (int i = 0; i < radioButtons.size(); i++) {
            RadioButton radioButton = radioButtons.get(i);
            if (optionTextViews.get(i) instanceof EditText) {
                ((EditText) optionTextViews.get(i)).setTextColor(getResources().getColor(R.color.white));
            } else {
                optionTextViews.get(i).setTextColor(getResources().getColor(R.color.white));
            }
            radioButton.setTextColor(getResources().getColorStateList(R.color.white));
            radioButton.setChecked(false);
            radioButton.setSelected(false);
        }
    }

    /**
     * Marks a preset option green. It also disables edtCustom and tints its underline white, since
     * a preset replaces the custom value. The tint uses the platform setter from Lollipop on and
     * the AppCompat setter below it.
     */
    @SuppressLint("RestrictedApi")
    private void selectOption(RadioButton radioButton, TextView textView) {
        radioButton.setChecked(true);
        radioButton.setSelected(true);
        edtCustom.setEnabled(false);
        radioButton.setTextColor(getResources().getColor(R.color.green));
        textView.setTextColor(getResources().getColor(R.color.green));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            edtCustom.setBackgroundTintList(getResources().getColorStateList(R.color.white));
        else
            ((AppCompatEditText) edtCustom).setSupportBackgroundTintList(getResources().getColorStateList(R.color.white));
    }

    /**
     * If the custom field is empty, fills it with the R.string.value_custom text. Filters are
     * removed first so the default text is not run through IntRangeFilter, then reinstalled for
     * user input. Done is enabled last, after the text watcher has reacted to setText, so its
     * final state is always enabled.
     */
    private void enableDoneButton() {
        if (edtCustom.getText().toString().isEmpty()) {
            edtCustom.setFilters(new InputFilter[0]);
            edtCustom.setText(getString(R.string.value_custom));
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new IntRangeFilter(1, Integer.MAX_VALUE);
            edtCustom.setFilters(filters);
        }
        btnDone.setEnabled(true);
        btnDone.setAlpha(1);
    }

    /**
     * The custom-option counterpart of selectOption: the button and field turn green, the field is
     * enabled for typing, and the underline is tinted green. It does not reset the presets;
     * callers do that.
     */
    @SuppressLint("RestrictedApi")
    private void selectCustomOption() {
        radCustom.setChecked(true);
        radCustom.setSelected(true);
        radCustom.setTextColor(getResources().getColor(R.color.green));
        edtCustom.setTextColor(getResources().getColor(R.color.green));
        edtCustom.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            edtCustom.setBackgroundTintList(getResources().getColorStateList(R.color.green));
        else
            ((AppCompatEditText) edtCustom).setSupportBackgroundTintList(getResources().getColorStateList(R.color.green));
    }

}
