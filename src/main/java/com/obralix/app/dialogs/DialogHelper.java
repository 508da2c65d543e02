/*
 * Builds and shows the app's modal dialogs with the MaterialDialog builder. They cover height or
 * weight entry, BMI editing, the drink goal, a reminder time wheel, weekday repeats, unit and
 * language choice, step sensitivity, a reminder time range, an overlay-permission prompt and a
 * photo-source chooser. Most show methods inflate a layout or fill in a builder, wire listeners,
 * build the dialog, pass it through styleDialog and then show it. Results go out through caller
 * callbacks, AppPreferences, the DAO from DataManager, or an EventBus post. The weight, BMI and
 * drink-goal dialogs keep their dialog in the static currentDialog, which their listeners read
 * when each event fires.
 */
package com.obralix.app.dialogs;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ErrorLogger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obralix.app.data.models.Event;
import com.obralix.app.data.models.Weight;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.reminder.DrinkReminderJob;
import com.obralix.app.ui.custom.views.WheelView;
import com.obralix.app.ui.drink.drinksettings.DrinkSettingsFragment;
import com.obralix.app.ui.drink.drinksettings.DrinkSettingsPresenter2;
import com.obralix.app.ui.initial.initialProfile.InitialProfileFragment;
import com.obralix.app.ui.initial.initialProfile.ProfileCallback;
import com.obralix.app.ui.profile.ProfilePresenterImpl;
import com.obralix.app.ui.profile.language.RadioSelectAdapter;
import com.obralix.app.ui.filter.DecimalInputFilter;
import com.obralix.app.ui.filter.FloatRangeFilter;
import com.obralix.app.ui.filter.IntRangeFilter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import pual.pedometer.caloriecounter.R;

/**
 * Holds only static methods; the one mutable state is the shared currentDialog field.
 */
public class DialogHelper {

    /**
     * Set by the weight, BMI and drink-goal methods. Their text watchers and OK handlers read this
     * field when the event fires instead of holding a local reference, so they act on whatever
     * dialog it holds at that moment.
     */
    public static MaterialDialog currentDialog;

    /**
     * Labels for the hour wheel in the drink time dialog. The index of each label equals its hour,
     * so the selectable range is 0 to 6 hours.
     */
    private static final String[] hourLabels = { "00", "01", "02", "03", "04", "05", "06" };

    /**
     * Sets the title to 18dp and the content and both action buttons to 16dp, all in DIP units.
     * Returns the same instance so callers can assign and show it in one flow. Content is sized
     * only when the dialog has a content view.
     */
    public static MaterialDialog styleDialog(MaterialDialog dialog) {
        dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        if (dialog.getContentView() != null) {
            dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        return dialog;
    }

    /**
     * Chooses which of the two minute wheels is shown for the given hour and selects preSel on it.
     * The wheel built for hour 0 starts at a later minute than the one used for other hours.
     */
    private static void selectWheelValue(int hour, String preSel, List<String> listMinutes, WheelView loopview_minutes,
            WheelView loopview_minutes_another_hour) {
        int index;

        List<String> listMins = new ArrayList<>();
        // Hour 0 drops the first three five-minute steps ("00", "05", "10"), so the earliest
        // interval it can produce is 00:15. The list used here must match the items given to
        // loopview_minutes.
        if (hour == 0) {
            listMins.addAll(listMinutes.subList(3, listMinutes.size()));
        } else {
            listMins.addAll(listMinutes);
        }

        index = listMins.indexOf(preSel);
        // A minute missing from the current list falls back to the first entry. For example, going
        // to hour 0 with "05" selected gives index 0, which is "15". At hour 3, "30" is found at
        // index 6.
        if (index < 0) index = 0;

        // Only one minute wheel is visible at a time. Other code finds the active wheel by
        // checking which one is VISIBLE.
        if (hour == 0) {
            loopview_minutes.setSelection(index);
            loopview_minutes_another_hour.setVisibility(View.GONE);
            loopview_minutes.setVisibility(View.VISIBLE);
        } else {
            loopview_minutes_another_hour.setSelection(index);
            loopview_minutes.setVisibility(View.GONE);
            loopview_minutes_another_hour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a single numeric field for a height or a weight. currentUnit 0 selects the height
     * limits and units; any other value selects weight. isMetric picks between the metric and
     * imperial variant.
     */
    public static void showWeightInputDialog(Context context, String title, String value, int currentUnit, boolean isMetric,
            InitialProfileFragment.InputValueListener inputListener) {
        // A null context returns silently without showing anything.
        if (null == context) {
            return;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        TextView tvUnit = rootView.findViewById(R.id.tv_unit);
        EditText edtWeight = rootView.findViewById(R.id.edt_weight);
        edtWeight.setText(value);

        float maxWeight;
        String unit;
        // The upper bounds are 250 cm or 8.2 ft for height, and 300 kg or 661.4 lbs for weight.
        if (currentUnit == 0) {
            if (isMetric) {
                maxWeight = 250;
                unit = context.getResources().getString(R.string.unit_cm);
            } else {
                maxWeight = 8.2f;
                unit = context.getResources().getString(R.string.unit_ft);
            }
        } else {
            if (isMetric) {
                maxWeight = 300;
                unit = context.getResources().getString(R.string.unit_kg);
            } else {
                maxWeight = 661.4f;
                unit = context.getResources().getString(R.string.unit_lbs);
            }
        }
        tvUnit.setText(unit);

        // The range filter caps the value at maxWeight. The length filter allows at most five
        // characters, so "661.4" fits exactly. DecimalInputFilter is applied with 3 and 1.
        edtWeight.setFilters(new InputFilter[] { new FloatRangeFilter(0f, maxWeight, edtWeight, false), new DecimalInputFilter(3, 1),
                new InputFilter.LengthFilter(5) });

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(title);
        builder.customView(rootView, false);
        // Not cancelable, so the dialog closes only through its two buttons.
        builder.cancelable(false);
        builder.negativeText(R.string.action_cancel);
        builder.onNegative((dialog, which) -> {
            KeyboardUtils.hideSoftInput(edtWeight);
        });
        builder.positiveText(R.string.action_ok);
        // The listener gets the parsed float. Empty or unparsable text throws inside the try, is
        // logged, and the listener is not called.
        builder.onPositive((dialog, which) -> {
            KeyboardUtils.hideSoftInput(edtWeight);
            if (inputListener != null) {
                try {
                    inputListener.onValueChanged(Float.valueOf(edtWeight.getText().toString()));
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
        });

        // The focus request and soft keyboard are posted to the field so they run after the dialog
        // window is attached.
        builder.showListener(dialog -> {
            edtWeight.post(() -> {
                edtWeight.requestFocus();
                KeyboardUtils.showSoftInput(edtWeight);
            });
        });

        // The dialog must be built and stored before the watcher is added, because the watcher
        // reads currentDialog to reach the positive button.
        currentDialog = builder.build();

        edtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The OK button is enabled only while the field has text. The watcher is added
                // after setText, so it reacts only to later edits.
                currentDialog.getActionButton(DialogAction.POSITIVE).setEnabled(!TextUtils.isEmpty(s));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        currentDialog = styleDialog(currentDialog);
        currentDialog.show();
    }

    /**
     * Edits weight and height together for BMI. The fields are in kg and cm when the unit
     * preference is 0, and in lbs and ft otherwise. Values are converted to kg and meters before
     * being saved in the second case.
     */
    public static void showBmiDialog(Context context, float weight, float height) {
        if (null == context) {
            return;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_bmi, null);

        TextView tvUnitWeight = rootView.findViewById(R.id.tv_unit_weight);
        EditText edtWeight = rootView.findViewById(R.id.edt_weight);

        TextView tvUnitHeight = rootView.findViewById(R.id.tv_unit_height);
        EditText edtHeight = rootView.findViewById(R.id.edt_height);
        // heightNum keeps the initial rounded text. On OK it is compared with the edited text to
        // decide whether height is written back.
        String heightNum = String.valueOf(AppDialogHelper.roundFloat(height, 1));
        edtHeight.setText(heightNum);

        float maxHeight;
        String unit;
        // Unit 0 caps height at 250 cm; any other unit value caps it at 8.2 ft.
        if (AppPreferences.getUnit(context) == 0) {
            maxHeight = 250;
            unit = context.getResources().getString(R.string.unit_cm);
        } else {
            maxHeight = 8.2f;
            unit = context.getResources().getString(R.string.unit_ft);
        }
        tvUnitHeight.setText(unit);

        edtHeight.setFilters(new InputFilter[] { new FloatRangeFilter(0f, maxHeight, edtHeight, false), new DecimalInputFilter(3, 1),
                new InputFilter.LengthFilter(5) });

        float maxWeight;
        String weightUnit;
        String weightNum = String.valueOf(AppDialogHelper.roundFloat(weight, 1));
        edtWeight.setText(weightNum);

        // This uses the same unit check as height. The weight cap is 300 kg or 661.4 lbs.
        if (AppPreferences.getUnit(context) == 0) {
            maxWeight = 300;
            weightUnit = context.getResources().getString(R.string.unit_kg);
        } else {
            maxWeight = 661.4f;
            weightUnit = context.getResources().getString(R.string.unit_lbs);
        }
        tvUnitWeight.setText(weightUnit);
        edtWeight.setFilters(new InputFilter[] { new FloatRangeFilter(0f, maxWeight, edtWeight, false), new DecimalInputFilter(3, 1),
                new InputFilter.LengthFilter(5) });

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(rootView, false);
        builder.cancelable(false);
        builder.negativeText(R.string.action_cancel);
        builder.onNegative((dialog, which) -> {
            KeyboardUtils.hideSoftInput(edtWeight);
        });

        builder.positiveText(R.string.action_ok);
        // Parses both fields, saves a new weight record, saves height only if it was edited, and
        // then posts CHANGED_BMI. Any exception skips the remaining steps, and the keyboard is
        // hidden either way.
        builder.onPositive((dialog, which) -> {
            try {
                float weightValue;
                float heightValue;

                // Both values are parsed before anything is saved, so bad input in either field
                // leaves stored data unchanged.
                weightValue = Float.valueOf(edtWeight.getText().toString());
                heightValue = Float.valueOf(edtHeight.getText().toString());

                // In unit 1 the typed values are converted with AppDialogHelper. In unit 0 they
                // are stored as typed.
                if (AppPreferences.getUnit(context) == 1) {
                    weightValue = AppDialogHelper.lbToKg(weightValue);

                    heightValue = AppDialogHelper.feetToMeters(heightValue);
                }

                // Each confirm adds a new weight entry timestamped with the current time, rather
                // than editing an earlier one.
                Weight w = new Weight();
                w.setWeight(weightValue);
                w.setTime(Calendar.getInstance());
                DataManager.getInstance().getDao().saveWeight(w);

                // The height preference is written only when the field text differs from the text
                // it started with. Reconfirming the same height does not rewrite it.
                if (!TextUtils.equals(heightNum, edtHeight.getText().toString())) {
                    AppPreferences.setHeight(context, heightValue);
                }

                // Posted after the saves so subscribers that reload BMI see the new data.
                EventBus.getDefault().post(Event.CHANGED_BMI);
            } catch (Exception ex) {
                ErrorLogger.logException(ex);
            }
            // Runs after the try, so the keyboard hides even when parsing fails.
            KeyboardUtils.hideSoftInput(edtWeight);
        });

        builder.showListener(dialog -> {
            edtWeight.post(() -> {
                edtWeight.requestFocus();
                KeyboardUtils.showSoftInput(edtWeight);
            });
        });
        currentDialog = builder.build();

        edtHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each field's watcher also checks the other field, so OK is enabled only when
                // both are non-empty.
                currentDialog.getActionButton(DialogAction.POSITIVE)
                        .setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtWeight.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                currentDialog.getActionButton(DialogAction.POSITIVE)
                        .setEnabled(!TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtHeight.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        currentDialog = styleDialog(currentDialog);
        currentDialog.show();
    }

    /**
     * Shows the daily drink goal in ml or fl with custom OK and Cancel views instead of the
     * dialog's action buttons. The listener receives the typed value in the unit that was shown.
     */
    public static void showDrinkGoalDialog(Context context, float goalValueMl, float goalValueFl, boolean isMl,
            InitialProfileFragment.InputValueListener inputListener) {
        if (null == context) {
            return;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_input_drink_goal, null);
        TextView tvUnit = rootView.findViewById(R.id.tv_unit);
        EditText edtWeight = rootView.findViewById(R.id.edt_weight);
        TextView tvOk = rootView.findViewById(R.id.tv_ok);
        TextView tvHint = rootView.findViewById(R.id.tv_hint);

        String unit;
        String value;
        // The ml goal is shown as a truncated integer with integer-only input. The fl goal is
        // rounded with one decimal and allows decimal input.
        if (isMl) {
            unit = context.getString(R.string.unit_ml);
            value = String.valueOf((int) goalValueMl);

            edtWeight.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            unit = context.getString(R.string.unit_fl);
            value = String.valueOf(AppDialogHelper.roundFloat(goalValueFl, 1));

            edtWeight.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        edtWeight.setText(value);
        tvUnit.setText(unit);

        // The ml input is limited to 0–10000 by IntRangeFilter. The fl input is limited to 0–338.1
        // with the decimal and five-character filters.
        if (isMl) {
            edtWeight.setFilters(new InputFilter[] { new IntRangeFilter(0, 10000) });
        } else {
            edtWeight.setFilters(new InputFilter[] { new FloatRangeFilter(0f, 338.1f, edtWeight, false), new DecimalInputFilter(3, 1),
                    new InputFilter.LengthFilter(5) });
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(rootView, false);
        builder.cancelable(false);
        builder.showListener(dialog -> {
            edtWeight.post(() -> {
                edtWeight.requestFocus();
                KeyboardUtils.showSoftInput(edtWeight);
            });
        });
        // This is stored in currentDialog before the click listeners are wired, because those
        // listeners dismiss through that field.
        currentDialog = builder.build();

        // Calls the listener with the parsed value, logs parse errors, then hides the keyboard and
        // dismisses, whether or not parsing succeeded.
        tvOk.setOnClickListener(v -> {
            if (inputListener != null) {
                try {
                    inputListener.onValueChanged(Float.valueOf(edtWeight.getText().toString()));
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }
            KeyboardUtils.hideSoftInput(edtWeight);
            if (null != currentDialog) {
                currentDialog.dismiss();
            }
        });

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(edtWeight);
            if (null != currentDialog) {
                currentDialog.dismiss();
            }
        });

        edtWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint is shown only while the field is empty.
                tvHint.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                boolean isEnableButton = !TextUtils.isEmpty(s) && !TextUtils.isEmpty(edtWeight.getText());
                // check value
                if (isEnableButton) {
                    // A value must parse and be greater than zero to enable OK. For example, "0"
                    // or "." disables it.
                    try {
                        isEnableButton = Float.parseFloat(edtWeight.getText().toString()) > 0;
                    } catch (NumberFormatException nm) {
                        isEnableButton = false;
                        ErrorLogger.logException(nm);
                    }
                }
                tvOk.setEnabled(isEnableButton);
                // A disabled OK is also dimmed to half opacity as a visual cue.
                tvOk.setAlpha(isEnableButton ? 1f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The window can be null, so the background drawable is applied only when it exists.
        if (null != currentDialog.getWindow()) {
            currentDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
        currentDialog = styleDialog(currentDialog);
        currentDialog.show();
    }

    /**
     * Shows a time-interval chooser with hour and minute wheels and passes "HH:mm" to
     * valueCallback on OK. preSel must contain a colon, because its minute part is read outside
     * the try block.
     */
    public static void showDrinkTimeDialog(Context context, DrinkSettingsFragment.ValueCallback valueCallback, String preSel) {
        if (null == context) {
            return;
        }

        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_time, null);

        WheelView loopview_hour = rootView.findViewById(R.id.loopview_hour);
        WheelView loopview_minutes = rootView.findViewById(R.id.loopview_minute);
        WheelView loopview_minutes_another_hour = rootView.findViewById(R.id.loopview_minute_another_hour);

        List<String> minutes = new ArrayList<>();
        // The minutes run from "00" to "55" in steps of five, twelve entries in all, with single
        // digits zero-padded.
        for (int i = 0; i < 60; i = i + 5) {
            String minute = String.valueOf(i);
            if (i < 10) minute = "0" + i;
            minutes.add(minute);
        }

        String preSelMinute = preSel.split(":")[1];
        List<String> hours = Arrays.asList(hourLabels);
        int preSelHour = 0;
        try {
            // An unparsable hour falls back to 0 after logging.
            preSelHour = Integer.parseInt(preSel.split(":")[0]);
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        loopview_hour.setItems(hours);
        // Works as an index because each label's position equals its hour.
        loopview_hour.setSelection(preSelHour);

        loopview_minutes_another_hour.setItems(minutes);

        List<String> minutesFirstHour = new ArrayList<>();
        // The hour-0 wheel gets the list without its first three entries, matching the sublist
        // used in selectWheelValue.
        minutesFirstHour.addAll(minutes.subList(3, minutes.size()));
        loopview_minutes.setItems(minutesFirstHour);

        selectWheelValue(preSelHour, preSelMinute, minutes, loopview_minutes, loopview_minutes_another_hour);

        // On an hour change, the minute from whichever wheel is currently visible is carried over
        // to the wheel for the new hour when it exists there.
        loopview_hour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                WheelView mloopview_minutes = loopview_minutes;
                if (mloopview_minutes.getVisibility() != View.VISIBLE) {
                    mloopview_minutes = loopview_minutes_another_hour;
                }

                String preselMinute = mloopview_minutes.getSelectedItem();
                selectWheelValue(loopview_hour.getSelectedIndex(), preselMinute, minutes, loopview_minutes,
                        loopview_minutes_another_hour);
            }
        });

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(rootView, false);
        builder.cancelable(false);
        MaterialDialog dialog = builder.build();

        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            WheelView mloopview_minutes = loopview_minutes;
            if (mloopview_minutes.getVisibility() != View.VISIBLE) {
                mloopview_minutes = loopview_minutes_another_hour;
            }
            // Joins the hour label with the visible wheel's minute, for example "02" and "30" give
            // "02:30".
            String time = loopview_hour.getSelectedItem() + ":" + mloopview_minutes.getSelectedItem();
            valueCallback.onValueSet(time);
            if (null != dialog) {
                dialog.dismiss();
            }
        });

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (null != dialog) {
                dialog.dismiss();
            }
        });

        if (null != dialog.getWindow()) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog);
        }
        styleDialog(dialog);
        dialog.show();
    }

    /**
     * Asks a yes or no question. With a non-null result, the callback receives true or false. With
     * a null result, each button just dismisses the dialog.
     */
    public static void showConfirmDialog(Context context, int title, int message, BooleanCallback result) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(title));
        builder.content(context.getString(message));
        // Only outside touches are blocked; cancelable is not changed.
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.yes);
        builder.onPositive((dialog, which) -> {
            if (result == null) {
                dialog.dismiss();
            } else {
                result.onResult(true);
            }
        });
        builder.negativeText(R.string.no);
        builder.onNegative((dialog, which) -> {
            if (result == null) {
                dialog.dismiss();
            } else {
                result.onResult(false);
            }
        });
        MaterialDialog dialog = builder.build();
        dialog = styleDialog(dialog);
        dialog.show();
    }

    /**
     * Lets the user pick the weekdays for the report reminder. The choice is stored in
     * AppPreferences and echoed to result.
     */
    public static void showWeekdayDialog(Context context, ProfilePresenterImpl.StringCallback result) {
        if (null == context) {
            return;
        }
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_day_in_week, null);

        CheckBox cbMonday = rootView.findViewById(R.id.cb_monday);
        CheckBox cbTuesday = rootView.findViewById(R.id.cb_tuesday);
        CheckBox cbWednesday = rootView.findViewById(R.id.cb_wednesday);
        CheckBox cbThursday = rootView.findViewById(R.id.cb_thursday);
        CheckBox cbFriday = rootView.findViewById(R.id.cb_friday);
        CheckBox cbSaturday = rootView.findViewById(R.id.cb_saturday);
        CheckBox cbSunday = rootView.findViewById(R.id.cb_sunday);

        // The stored value is either "Every day" or comma-separated Calendar day constants, where
        // Sunday is 1 and Saturday is 7. For example, "2,4,6" means Monday, Wednesday and Friday.
        String preSel = AppPreferences.getReportReminderDays(context);

        if ("Every day".equals(preSel)) {
            cbMonday.setChecked(true);
            cbTuesday.setChecked(true);
            cbWednesday.setChecked(true);
            cbThursday.setChecked(true);
            cbFriday.setChecked(true);
            cbSaturday.setChecked(true);
            cbSunday.setChecked(true);
        } else {
            // An empty stored string yields one empty token that fails parsing and is logged, so
            // no boxes are checked.
            String[] days = preSel.split(",");
            for (String day : days) {
                try {
                    // Numbers outside 1–7 match no case and are ignored; non-numeric tokens are
                    // logged and skipped.
                    switch (Integer.parseInt(day)) {
                        case Calendar.SUNDAY: {
                            cbSunday.setChecked(true);
                            break;
                        }
                        case Calendar.MONDAY: {
                            cbMonday.setChecked(true);
                            break;
                        }
                        case Calendar.TUESDAY: {
                            cbTuesday.setChecked(true);
                            break;
                        }
                        case Calendar.WEDNESDAY: {
                            cbWednesday.setChecked(true);
                            break;
                        }
                        case Calendar.THURSDAY: {
                            cbThursday.setChecked(true);
                            break;
                        }
                        case Calendar.FRIDAY: {
                            cbFriday.setChecked(true);
                            break;
                        }
                        case Calendar.SATURDAY: {
                            cbSaturday.setChecked(true);
                            break;
                        }
                    }
                } catch (NumberFormatException nm) {
                    ErrorLogger.logException(nm);
                }
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.txt_repeat);
        // The checkbox layout is wrapped in a scroll view by the dialog.
        builder.customView(rootView, true);
        builder.cancelable(false);

        builder.positiveText(R.string.action_ok);
        builder.onPositive((dialog, which) -> {
            List<Integer> checkedValues = new ArrayList<>();
            // Days are collected in Sunday-first order, so the saved string is always sorted. For
            // example, checking Friday then Monday saves "2,6".
            if (cbSunday.isChecked()) {
                checkedValues.add(Calendar.SUNDAY);
            }

            if (cbMonday.isChecked()) {
                checkedValues.add(Calendar.MONDAY);
            }

            if (cbTuesday.isChecked()) {
                checkedValues.add(Calendar.TUESDAY);
            }

            if (cbWednesday.isChecked()) {
                checkedValues.add(Calendar.WEDNESDAY);
            }

            if (cbThursday.isChecked()) {
                checkedValues.add(Calendar.THURSDAY);
            }

            if (cbFriday.isChecked()) {
                checkedValues.add(Calendar.FRIDAY);
            }

            if (cbSaturday.isChecked()) {
                checkedValues.add(Calendar.SATURDAY);
            }
            String val;
            // All seven days are saved as the literal "Every day", the same value the loading
            // branch checks for.
            if (checkedValues.size() == 7) {
                val = "Every day";
            } else {
                // Joins the values with commas and no trailing separator. If nothing is checked,
                // an empty string is saved.
                StringBuilder ck = new StringBuilder();
                Iterator<Integer> iterator = checkedValues.iterator();
                while (iterator.hasNext()) {
                    int n = iterator.next();
                    ck.append(n);
                    if (iterator.hasNext()) {
                        ck.append(",");
                    }
                }
                val = ck.toString();
            }
            // The preference is written before the callback so the callback can read the new
            // value.
            AppPreferences.setReportReminderDays(context, val);
            if (null != result) {
                result.onValueSelected(val);
            }
        });
        builder.negativeText(R.string.cancel);

        MaterialDialog dialog = builder.build();
        dialog = styleDialog(dialog);
        dialog.show();
    }

    /**
     * Lists the units from R.array.array_units as radio items, with the stored unit preselected.
     * Choices go to selectListener and the OK press goes to result unchanged.
     */
    public static void showMeasureUnitDialog(Context context, MaterialDialog.ListCallbackSingleChoice selectListener, MaterialDialog.SingleButtonCallback result) {
        if (null == context) {
            return;
        }
        int measure = AppPreferences.getUnit(context);
        RadioSelectAdapter adapter = new RadioSelectAdapter(context, Arrays.asList(context.getResources().getStringArray(R.array.array_units)),
                measure, selectListener);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.txt_measure_unit);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        builder.adapter(adapter, mLayoutManager);

        builder.positiveText(R.string.action_ok);
        builder.onPositive(result);
        builder.negativeText(R.string.action_cancel);

        MaterialDialog dialog = builder.build();

        dialog = styleDialog(dialog);

        // The adapter is created before the dialog exists, so it receives the dialog here, after
        // build.
        adapter.setDialog(dialog);

        dialog.show();
    }

    /**
     * Edits step sensitivity with a seek bar. Progress is 0-based and the stored value is 1-based,
     * so stored 5 shows progress 4 and the label reads "… 5".
     */
    public static void showSensitivityDialog(Context context, MaterialDialog.SingleButtonCallback result) {
        if (null == context) {
            return;
        }
        String sensitive = context.getString(R.string.txt_sensitive);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_setup_sensitive, null);
        TextView tvSensitive = rootView.findViewById(R.id.tv_sensitive);
        AppCompatSeekBar sbSensitive = rootView.findViewById(R.id.sb_sensitive);
        // Registering before setProgress lets the initial progress change update the label too.
        sbSensitive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSensitive.setText(sensitive + " " + (progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        sbSensitive.setProgress(AppPreferences.getSensitive(context) - 1);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(sensitive);
        builder.customView(rootView, true);

        builder.negativeText(R.string.cancel);
        builder.positiveText(R.string.action_ok);
        builder.onPositive((dialog, which) -> {
            // Saves progress plus 1 before calling result, so the callback sees the stored value.
            AppPreferences.setSensitive(context, sbSensitive.getProgress() + 1);
            if (result != null) {
                result.onClick(dialog, which);
            }
        });

        MaterialDialog dialog = builder.build();

        dialog = styleDialog(dialog);
        dialog.show();
    }

    /**
     * Edits a reminder start and end time shown as text. Tapping either opens a time picker
     * checked against the other value, and OK returns both strings.
     */
    public static void showReminderRangeDialog(Context context, String fromTime, String toTime,
            DrinkSettingsPresenter2.StringPairCallback infoCallback) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_change_reminder_time, null);

        TextView tvStartTime = rootView.findViewById(R.id.tv_start_time);
        TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);

        tvStartTime.setText(fromTime);
        tvEndTime.setText(toTime);

        // Both current texts are read at tap time, so each picker validates against the latest
        // other value.
        tvStartTime.setOnClickListener(v -> showTimePickerDialog(context, true, tvStartTime.getText().toString(),
                tvEndTime.getText().toString(), time -> tvStartTime.setText(time)));

        tvEndTime.setOnClickListener(v -> showTimePickerDialog(context, false, tvStartTime.getText().toString(),
                tvEndTime.getText().toString(), time -> tvEndTime.setText(time)));

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(rootView, false);
        builder.cancelable(false);

        MaterialDialog dialog = builder.build();

        // Sends whatever the two text views show, which is the initial values if neither was
        // changed.
        rootView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (infoCallback != null) {
                infoCallback.onResult(tvStartTime.getText().toString(), tvEndTime.getText().toString());
            }

            if (null != dialog) {
                dialog.dismiss();
            }
        });

        rootView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (null != dialog) {
                dialog.dismiss();
            }
        });

        styleDialog(dialog);
        dialog.show();
    }

    /**
     * Opens a 24-hour TimePickerDialog preset to the time being edited. A picked time is passed to
     * callback only if it keeps start strictly before end.
     */
    private static void showTimePickerDialog(Context context, boolean isStartTime, String startTime, String endTime,
            TimeCallback callback) {
        int hour = 0;
        int minute = 0;
        String selMinute = "";
        try {
            if (isStartTime) {
                selMinute = startTime;
            } else {
                selMinute = endTime;
            }

            String[] timesHourMinute = selMinute.split(":");
            // Text without a colon leaves the picker at 00:00. A non-numeric part is logged and
            // defaults to 0.
            if (timesHourMinute.length > 1) {
                hour = Integer.valueOf(timesHourMinute[0]);

                minute = Integer.valueOf(timesHourMinute[1]);
            }
        } catch (NumberFormatException ne) {
            ErrorLogger.logException(ne);
        }

        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(context, (timePicker, i, i1) -> {
            String selMinute1 = DateUtils.formatTime(i, i1);
            if (isStartTime) {
                // The comparison is lexicographic, so it follows clock order only when both
                // strings share the zero-padded HH:mm form. For example, with end "22:00", picking
                // 22:00 as the start gives compareTo 0, shows a toast, and leaves the text
                // unchanged.
                if (selMinute1.compareTo(endTime) >= 0) {
                    ToastUtils.showShort(context.getString(R.string.error_input_start_time));
                    return;
                }
            } else {
                // The end time must be strictly later than the start; an equal time is rejected.
                if (selMinute1.compareTo(startTime) <= 0) {
                    ToastUtils.showShort(context.getString(R.string.error_input_end_time));
                    return;
                }
            }

            if (callback != null) {
                callback.onTimeSelected(selMinute1);
            }
        }, hour, minute, true);
        mTimePicker.show();
    }

    /**
     * Shows languages as radio rows with currentLanguage preselected. Done reports the adapter's
     * selected index to selectListener with a null view and text.
     */
    public static void showLanguageDialog(Context context, List<String> languages, int currentLanguage,
            MaterialDialog.ListCallbackSingleChoice selectListener) {
        RadioSelectAdapter adapter = new RadioSelectAdapter(context, languages, currentLanguage, selectListener);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.lbl_select_language);
        // The items are set so the built dialog has a list, and its adapter is replaced below with
        // the radio adapter.
        builder.items(languages);

        builder.positiveText(R.string.done);
        builder.onPositive((dialog, which) -> {
            selectListener.onSelection(dialog, null, adapter.getSelectedIndex(), null);
        });
        MaterialDialog dialog = builder.build();

        dialog.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        dialog.getRecyclerView().setAdapter(adapter);

        // Styling and showing are wrapped so that an exception there is logged instead of
        // propagating to the caller.
        try {
            dialog = styleDialog(dialog);
            dialog.show();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    /**
     * Shows a message with a single OK button that dismisses it; outside touches do not close it.
     */
    public static void showInfoDialog(Context context, int title, int message) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(context.getString(title));
        builder.content(context.getString(message));
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.ok);
        builder.onPositive((dialog, which) -> {
            dialog.dismiss();
        });
        MaterialDialog dialog = builder.build();
        dialog = styleDialog(dialog);
        dialog.show();

    }

    /**
     * Asks the user to allow drawing over other apps, which the drink reminder needs.
     */
    public static void showOverlayPermissionDialog(Context context, boolean showCount) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title(R.string.title_permission_step);
        builder.content(R.string.confirm_permission_step);
        builder.canceledOnTouchOutside(false);
        builder.positiveText(R.string.yes);
        builder.onPositive((dialog, which) -> {
            // Before API 23 the Yes button does nothing; from API 23 it starts the overlay
            // permission request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PermissionUtils.requestDrawOverlays(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // A grant schedules the drink reminder job, and a denial turns the drink
                        // reminder preference off.
                        DrinkReminderJob.scheduleDrinkReminder(context);
                    }

                    @Override
                    public void onDenied() {
                        AppPreferences.setRemindDrinkWater(context, false);
                    }
                });
            }
        });
        builder.negativeText(R.string.no);
        builder.onNegative((dialog, which) -> {
            // Only when showCount is set does No increase the stored prompt count and disable the
            // drink reminder. Otherwise No just closes the dialog.
            if (showCount) {
                int mCountShowDialogRequestPermission = AppPreferences.getCountShowDialogRequestPermission(context);
                mCountShowDialogRequestPermission++;
                AppPreferences.setCountShowDialogRequestPermission(context, mCountShowDialogRequestPermission);
                AppPreferences.setRemindDrinkWater(context, false);
            }
        });

        MaterialDialog dialog = builder.build();
        dialog = styleDialog(dialog);
        dialog.show();
    }

    /**
     * Offers camera or gallery as the photo source through callback and dismisses after either
     * tap.
     */
    public static void showPhotoChooserDialog(Context context, ProfileCallback callback) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_photo, null);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.customView(rootView, false);
        MaterialDialog dialog = builder.build();

        // Choose image from Camera
        rootView.findViewById(R.id.ll_camera).setOnClickListener(v -> {
            // The camera row reports through onSaveFailure and the photo row through
            // onSaveSuccess; callers tell the two sources apart by which method is called.
            if (callback != null) {
                callback.onSaveFailure();
            }
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        // Choose photo
        rootView.findViewById(R.id.ll_photo).setOnClickListener(v -> {
            if (callback != null) callback.onSaveSuccess();

            if (dialog != null) {
                dialog.dismiss();
            }
        });

        styleDialog(dialog);
        dialog.show();
    }

    /**
     * Receives the time picked in showTimePickerDialog, already validated against the other end of
     * the range.
     */
    public interface TimeCallback {
        void onTimeSelected(String time);
    }

    /**
     * Receives true for the positive button and false for the negative button in
     * showConfirmDialog.
     */
    public interface BooleanCallback {
        void onResult(boolean newValue);
    }

}
