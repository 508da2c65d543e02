package com.obralix.app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import c.a.a.f_2;
import c.b.a.c_2;

import com.bumptech.glide.load.n.j;
import com.obralix.app.store.DataManager;
import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.data.models.Step;
import com.obralix.app.data.models.Weight;

import java.math.BigDecimal;
import java.math.RoundingMode;

import pual.pedometer.caloriecounter.R;

public class AppDialogHelper {

    @SuppressLint("StaticFieldLeak")
    private static f_2 progressDialog;
    public static void showProgress(Context context, String message) {
        hideProgress();

        f_2.d_2 builder = new f_2.d_2(context);
        if (message == null || message.isEmpty())
            message = context.getString(R.string.msg_please_wait);
        builder.a(message);
        builder.a(true, 0);

        progressDialog = builder.c();
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    public static f_2 createOkDialog(Context context) {
        f_2.d_2 builder = new f_2.d_2(context);
        builder.b(true);
        builder.c(context.getString(R.string.action_ok));
        return builder.a();
    }

    public static void loadImage(Context context, Object imagePath, int imageError, ImageView imageView, boolean cacheResult) {
        if (imagePath == null || context == null) return;

        c.b.a.r.f_2 options = (c.b.a.r.f_2) new c.b.a.r.f_2().b(imageError).a(imageError).b()
                .a(cacheResult ? j.a : j.c)
                .a(cacheResult);

        c_2.e(context)
                .a(imagePath)
                .a(options)
                .a(imageView);
    }

    public static void updateCaloriesAndDistance(Context context, Step step) {
        if (step == null) {
            return;
        }
        Weight weight = DataManager.getInstance().getDao().getLatestWeight();
        if (weight == null) return;
        float userWeight = weight.getWeight() * 2.2f * 0.517f;
        float height = AppPreferences.getHeight(context) * 0.415f;
        float calo = step.getCountStep() * (userWeight / (160934.4f / height));
        float distance = (float) step.getCountStep() * height / 100000;

        step.setCalories(calo);
        step.setDistance(distance);
    }

    public static float roundFloat(float value, int numberOfDecimals) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(value));
        bigDecimal = bigDecimal.setScale(numberOfDecimals, RoundingMode.HALF_UP);

        return bigDecimal.floatValue();
    }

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
