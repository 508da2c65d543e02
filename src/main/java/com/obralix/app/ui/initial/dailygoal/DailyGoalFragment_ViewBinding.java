/*
 * Wires DailyGoalFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type, and stores it on the fragment. It attaches debounced click
 * listeners that call the fragment's handlers. Each option row (ll1 to ll5, llmCustom) and its
 * radio button call the same handler, so a tap anywhere on the row selects that option. Every view
 * that has a listener is also kept here so unbind can detach it. unbind clears the fragment's view
 * fields and may be called only once.
 */
package com.obralix.app.ui.initial.dailygoal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pual.pedometer.caloriecounter.R;

public class DailyGoalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. It is set to null in unbind, which is how a second
     * unbind call is detected.
     */
    private DailyGoalFragment target;

    /**
     * Views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View viewRadStayActive;
    private View viewRadKeepHeal;
    private View viewRadExercise;
    private View viewRadWeight;
    private View viewRadMuscle;
    private View viewRadCustom;
    private View viewIvBack;
    private View viewBtnDone;
    private View viewLl1;
    private View viewLl2;
    private View viewLl3;
    private View viewLl4;
    private View viewLl5;
    private View viewLlmCustom;

    /**
     * Utils.findRequiredView throws when an id is missing from source, and the quoted field and
     * method names go into the message. The layout must therefore contain every id used here.
     */
    public DailyGoalFragment_ViewBinding(final DailyGoalFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.radStayActive, "field 'radStayActive' and method 'onClickRadStayAtive'");
        target.radStayActive = Utils.castView(view, R.id.radStayActive, "field 'radStayActive'", RadioButton.class);
        viewRadStayActive = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadStayAtive(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radKeepHeal, "field 'radKeepHeal' and method 'onClickRadKeepHeal'");
        target.radKeepHeal = Utils.castView(view, R.id.radKeepHeal, "field 'radKeepHeal'", RadioButton.class);
        viewRadKeepHeal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadKeepHeal(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radExercise, "field 'radExercise' and method 'onClickRadExercise'");
        target.radExercise = Utils.castView(view, R.id.radExercise, "field 'radExercise'", RadioButton.class);
        viewRadExercise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadExercise(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radWeight, "field 'radWeight' and method 'onClickRadWeight'");
        target.radWeight = Utils.castView(view, R.id.radWeight, "field 'radWeight'", RadioButton.class);
        viewRadWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadWeight(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radMuscle, "field 'radMuscle' and method 'onClickRadMuscle'");
        target.radMuscle = Utils.castView(view, R.id.radMuscle, "field 'radMuscle'", RadioButton.class);
        viewRadMuscle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadMuscle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radCustom, "field 'radCustom' and method 'onClickRadCustom'");
        target.radCustom = Utils.castView(view, R.id.radCustom, "field 'radCustom'", RadioButton.class);
        viewRadCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadCustom(p0);
            }
        });
        // The labels, the custom field and tvStep are bound as plain fields; they get no click
        // listeners here.
        target.tvStayActive = Utils.findRequiredViewAsType(source, R.id.tvStayActive, "field 'tvStayActive'", TextView.class);
        target.tvKeepHeal = Utils.findRequiredViewAsType(source, R.id.tvKeepHeal, "field 'tvKeepHeal'", TextView.class);
        target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tvExercise, "field 'tvExercise'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tvWeight, "field 'tvWeight'", TextView.class);
        target.tvMuscle = Utils.findRequiredViewAsType(source, R.id.tvMuscle, "field 'tvMuscle'", TextView.class);
        target.edtCustom = Utils.findRequiredViewAsType(source, R.id.edtCustom, "field 'edtCustom'", EditText.class);
        target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tvStep'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        target.rootContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'rootContainer'", LinearLayout.class);
        // Done calls onClickDone without passing the clicked view.
        view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'onClickDone'");
        target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });
        // The rows are stored only for listener cleanup, not as fragment fields. Each row reuses
        // the handler of its radio button.
        view = Utils.findRequiredView(source, R.id.ll1, "method 'onClickRadStayAtive'");
        viewLl1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadStayAtive(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "method 'onClickRadKeepHeal'");
        viewLl2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadKeepHeal(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll3, "method 'onClickRadExercise'");
        viewLl3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadExercise(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll4, "method 'onClickRadWeight'");
        viewLl4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadWeight(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll5, "method 'onClickRadMuscle'");
        viewLl5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadMuscle(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llmCustom, "method 'onClickRadCustom'");
        viewLlmCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRadCustom(p0);
            }
        });
    }

    /**
     * Clears target before anything else, so a repeated call hits the IllegalStateException check.
     * It then sets each fragment view field to null.
     */
    @Override
    public void unbind() {
        DailyGoalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.radStayActive = null;
        target.radKeepHeal = null;
        target.radExercise = null;
        target.radWeight = null;
        target.radMuscle = null;
        target.radCustom = null;
        target.tvStayActive = null;
        target.tvKeepHeal = null;
        target.tvExercise = null;
        target.tvWeight = null;
        target.tvMuscle = null;
        target.edtCustom = null;
        target.tvStep = null;
        target.ivBack = null;
        target.rootContainer = null;
        target.btnDone = null;

        // Removes each listener before dropping the reference, so these views no longer call into
        // the fragment.
        viewRadStayActive.setOnClickListener(null);
        viewRadStayActive = null;
        viewRadKeepHeal.setOnClickListener(null);
        viewRadKeepHeal = null;
        viewRadExercise.setOnClickListener(null);
        viewRadExercise = null;
        viewRadWeight.setOnClickListener(null);
        viewRadWeight = null;
        viewRadMuscle.setOnClickListener(null);
        viewRadMuscle = null;
        viewRadCustom.setOnClickListener(null);
        viewRadCustom = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
        viewLl1.setOnClickListener(null);
        viewLl1 = null;
        viewLl2.setOnClickListener(null);
        viewLl2 = null;
        viewLl3.setOnClickListener(null);
        viewLl3 = null;
        viewLl4.setOnClickListener(null);
        viewLl4 = null;
        viewLl5.setOnClickListener(null);
        viewLl5 = null;
        viewLlmCustom.setOnClickListener(null);
        viewLlmCustom = null;
    }
}
