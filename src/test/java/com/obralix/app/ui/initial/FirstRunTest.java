/*
 * Robolectric tests of the first launch, where no test clears the profile-setup flag, so
 * MainActivity starts with InitialProfileFragment in its container. tap advances the main looper
 * by a second, clicks, then runs what the click posted, so each assertion sees its effects.
 * openWeightDialog taps rl_weight and takes the weight field from the dialog stored in
 * DialogHelper.currentDialog. The tests cover the whole setup sequence, the weight field's limits,
 * the goal for an imperial profile and a camera result delivered after the activity is rebuilt.
 */
package com.obralix.app.ui.initial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.text.SpannedString;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.service.SensorService;
import com.obralix.app.store.DataManager;
import com.obralix.app.ui.filter.IntRangeFilter;
import com.obralix.app.ui.initial.initialProfile.InitialProfileFragment;
import com.obralix.app.ui.main.MainActivity;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pual.pedometer.caloriecounter.R;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private MainActivity activity;

    private void tap(int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(id).performClick();
        // Runs only the tasks already due, with no further clock advance.
        ShadowLooper.idleMainLooper();
    }

    private EditText openWeightDialog() {
        tap(R.id.rl_weight);
        return DialogHelper.currentDialog.getCustomView().findViewById(R.id.edt_weight);
    }

    @Test
    public void theProfileAndTheGoalAreEnteredAndKeptAndCountingStarts() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context context = activity;

        // The asserts below check what this tap sequence stored: gender 1, weight 65 within 0.01,
        // goal type 2 and goal 10000.
        tap(R.id.iv_woman);
        EditText weight = openWeightDialog();
        weight.setText("65");
        DialogHelper.currentDialog.getActionButton(DialogAction.POSITIVE).performClick();
        tap(R.id.tv_next);
        tap(R.id.ll3);
        tap(R.id.btnDone);

        assertEquals(1, AppPreferences.getGender(context));
        assertEquals(65f, DataManager.getInstance().getDao().getLatestWeight().getWeight(), 0.01f);
        assertEquals(2, AppPreferences.getTypeGoal(context));
        assertEquals(10000, AppPreferences.getGoal(context));
        assertFalse(AppPreferences.isNeedSettingProfile(context));
        // An empty container means the initial profile screen was removed once btnDone was tapped.
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        // getNextStartedService returns the earliest recorded start not yet read, expected here to
        // be SensorService.
        Intent service = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(SensorService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void theWeightDialogRefusesAnEmptyValueAndOneAboveItsRange() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        EditText weight = openWeightDialog();
        weight.setText("");
        // With no text the positive button must be disabled, so an empty weight cannot be
        // confirmed.
        assertFalse(DialogHelper.currentDialog.getActionButton(DialogAction.POSITIVE).isEnabled());

        // Appending digit by digit sends each change through the field's input filters; the assert
        // expects 3009 to be refused, leaving 300.
        for (char digit : "3009".toCharArray()) {
            weight.append(String.valueOf(digit));
        }
        assertEquals("300", weight.getText().toString());
        // Per the InputFilter contract a null result keeps the typed text, so a lone 5 below the
        // minimum of 10 is not refused.
        assertNull(new IntRangeFilter(10, 100).filter("5", 0, 1, new SpannedString(""), 0, 0));
    }

    @Test
    public void anImperialProfileGetsTheGoalOfItsMetricBmi() {
        // Unit 1 is stored before the activity is built, so the first screen reads it.
        AppPreferences.setUnit(RuntimeEnvironment.getApplication(), 1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        tap(R.id.tv_next);

        // With only tv_next tapped, the default profile in unit 1 is expected to store a goal of
        // 11000.
        assertEquals(11000, AppPreferences.getGoal(activity));
    }

    @Test
    public void aPhotoTakenWhileTheScreenWasRebuiltIsCropped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric's package manager resolves no camera activity by default, so one is
        // registered for ACTION_IMAGE_CAPTURE.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Camera";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ((InitialProfileFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onSaveFailure();
        // onSaveFailure is called directly; the next activity started for a result must be the
        // capture intent.
        ShadowActivity.IntentForResult photo = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());

        // recreate destroys the activity and builds a new one, so the result below reaches a fresh
        // instance that must still know about the pending photo.
        controller.recreate();
        activity = controller.get();
        // No data Intent is passed, so the crop's input Uri cannot come from the result itself.
        shadowOf(activity).callOnActivityResult(photo.requestCode, Activity.RESULT_OK, null);

        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
    }
}
