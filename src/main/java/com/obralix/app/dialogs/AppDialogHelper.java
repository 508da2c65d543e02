/*
 * Static helpers used across screens: one tracked progress dialog, a plain OK dialog, Glide image
 * loading with a switchable cache policy, a calorie and distance estimate for a Step, decimal
 * rounding, and paired unit conversions. The progress dialog lives in a single static field, so
 * each showProgress replaces any dialog still open and hideProgress always acts on the latest one.
 * The estimate reads the newest stored weight and the saved height, then writes both results back
 * into the given Step.
 */
package com.obralix.app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.Weight;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pual.pedometer.caloriecounter.R;

public class AppDialogHelper {

    /**
     * Holds the only tracked progress dialog; its Context stays referenced until hideProgress
     * clears the field.
     */
    @SuppressLint("StaticFieldLeak")
    private static MaterialDialog progressDialog;
    public static void showProgress(Context context, String message) {
        // Dismisses any earlier dialog first, because overwriting the field would otherwise leave
        // it on screen with no way to close it.
        hideProgress();

        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (message == null || message.isEmpty())
            message = context.getString(R.string.msg_please_wait);
        builder.content(message);
        builder.progress(true, 0);

        progressDialog = builder.show();
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog was already hidden, so a second call does nothing.
            progressDialog = null;
        }
    }

    /**
     * Built but not shown: the caller adds title or content and calls show itself.
     */
    public static MaterialDialog createOkDialog(Context context) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.cancelable(true);
        builder.positiveText(context.getString(R.string.action_ok));
        return builder.build();
    }

    public static void loadImage(Context context, Object imagePath, int imageError, ImageView imageView, boolean cacheResult) {
        // A null path or context returns early, leaving the view showing whatever it had.
        if (imagePath == null || context == null) return;

        // With cacheResult true the disk keeps both source and transformed images while the memory
        // cache is bypassed; with false only the fetched source data goes to disk and memory
        // caching stays on. The error drawable doubles as placeholder.
        RequestOptions options = new RequestOptions().placeholder(imageError).error(imageError).dontAnimate()
                .diskCacheStrategy(cacheResult ? DiskCacheStrategy.ALL : DiskCacheStrategy.DATA)
                .skipMemoryCache(cacheResult);

        Glide.with(context)
                .load(imagePath)
                .apply(options)
                .into(imageView);
    }

    public static void updateCaloriesAndDistance(Context context, Step step) {
        if (step == null) {
            return;
        }
        Weight weight = DataManager.getInstance().getDao().getLatestWeight();
        // Without any weight record the step is left unchanged.
        if (weight == null) return;
        float userWeight = weight.getWeight() * 2.2f * 0.517f;
        float height = AppPreferences.getHeight(context) * 0.415f;
        // Example: weight 70 and height 170 give 79.618 and 70.55, so 10000 steps yield about 349
        // calories and a distance of 7.055. A saved height of 0 makes the divisor infinite, giving
        // 0 calories and 0 distance.
        float calo = step.getCountStep() * (userWeight / (160934.4f / height));
        float distance = (float) step.getCountStep() * height / 100000;

        step.setCalories(calo);
        step.setDistance(distance);
    }

    public static float roundFloat(float value, int numberOfDecimals) {
        // Going through Float.toString rounds the printed decimal digits, so 2.345 to two places
        // gives 2.35; converting back to float may not be exact.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
        bigDecimal = bigDecimal.setScale(numberOfDecimals, RoundingMode.HALF_UP);

        return bigDecimal.floatValue();
    }

    /**
     * Each to/from pair below multiplies and divides by the same factor, so converting there and
     * back returns the input up to float error.
     */
    public static float kgToLb(float weight) {
        return weight * 2.2046225f;
    }

    public static float lbToKg(float weight) {
        return weight / 2.2046225f;
    }

    public static float metersToFeet(float meters) {
        return meters * 0.03281f;
    }
    public static float feetToMeters(float feet) {
        return feet / 0.03281f;
    }
    /**
     * Takes whole meters and divides as float, so 1500 gives 1.5.
     */
    public static float metersToKilometers(int meters) {
        return meters / 1000.0f;
    }

    public static float kmToMiles(float kilometers) {
        return kilometers * 0.6213712f;
    }


    public static float mlToFlOz(float volume) {
        return volume * 0.033814024f;
    }

    public static float flOzToMl(float volume) {
        return volume / 0.033814024f;
    }

}
