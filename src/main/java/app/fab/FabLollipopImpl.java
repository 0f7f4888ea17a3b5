/*
 * Elevation and shadow handling for a FloatingActionButton on API 21 and later, driven by the
 * button's own elevation and translationZ properties. On API 21 exactly, k() sets both properties
 * directly from the current pressed, focused, hovered and enabled state each time it is called. On
 * other levels, l() installs a StateListAnimator that animates them whenever the state changes.
 * f() sizes the padding around the button, and q() decides whether l() re-runs u() afterwards.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;

import java.util.ArrayList;
import java.util.List;

public class FabLollipopImpl extends d_2 {

    public FabLollipopImpl(FloatingActionButton view, i5.b_2 shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float e() {
        // Reads the live elevation property, so it reflects whatever k() or the state animator
        // last set.
        return this.r.getElevation();
    }

    @Override
    public void i() {
    }

    @Override
    public boolean q() {
        FloatingActionButton.b_2 config = (FloatingActionButton.b_2) this.s;
        return config.this$0.m || !s();
    }

    @Override
    public void j() {
        u();
    }

    @Override
    public void k(int[] stateSet) {
        float translationZ;
        FloatingActionButton imageButton;
        // Only API 21 takes this manual path; on other levels the StateListAnimator installed by
        // l() drives these properties instead.
        if (Build.VERSION.SDK_INT != 21) {
            return;
        }
        if (this.r.isEnabled()) {
            // Pressed wins over focus or hover because it is tested first, e.g. a button that is
            // both pressed and focused gets translationZ f, not e_4.
            this.r.setElevation(d);
            if (this.r.isPressed()) {
                imageButton = this.r;
                translationZ = ((float) this.f);
            } else if (this.r.isFocused() || this.r.isHovered()) {
                imageButton = this.r;
                translationZ = e_4;
            } else {
                imageButton = this.r;
                translationZ = 0.0f;
            }
        } else {
            // A disabled button gets elevation and translationZ of 0, whatever its pressed or
            // focus state.
            this.r.setElevation(0.0f);
            imageButton = this.r;
            translationZ = 0.0f;
        }
        imageButton.setTranslationZ(translationZ);
    }

    @Override
    public void l(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // No animator is built on API 21; only a drawable-state refresh is requested.
        if (Build.VERSION.SDK_INT == 21) {
            this.r.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            // StateListAnimator uses the first added state set that matches, so the order z, A, B,
            // C, D, E fixes priority: a state matching both z and a later set gets the pressed
            // translation.
            stateListAnimator.addState(d_2.z, createElevationAnimator(elevation, pressedTranslationZ));
            stateListAnimator.addState(d_2.A, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(d_2.B, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            stateListAnimator.addState(d_2.C, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet set = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            // The parts of the D animation run one after another: elevation jumps at once, then
            // translationZ eases to 0 over 100 ms.
            animators.add(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0));
            if (Build.VERSION.SDK_INT >= 22 && Build.VERSION.SDK_INT <= 24) {
                // On API 22 to 24, a 100 ms step to the current translationZ comes first, so the
                // drop to 0 starts only after a 100 ms hold, 200 ms in total.
                animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{this.r.getTranslationZ()}).setDuration(100));
            }
            animators.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            set.playSequentially((Animator[]) animators.toArray(new Animator[0]));
            set.setInterpolator(d_2.y);
            stateListAnimator.addState(d_2.D, set);
            stateListAnimator.addState(d_2.E, createElevationAnimator(0.0f, 0.0f));
            this.r.setStateListAnimator(stateListAnimator);
        }
        // When q() holds, the padding is recomputed.
        if (q()) {
            u();
        }
    }

    @Override
    public void p(ColorStateList rippleColor) {
    }

    @Override
    public void t() {
    }

    /**
     * Builds one state's transition: elevation snaps instantly with duration 0, while translationZ
     * animates to its target over 100 ms at the same time, both using interpolator y.
     */
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(this.r, "elevation", new float[]{elevation}).setDuration(0L)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100L));
        set.setInterpolator(d_2.y);
        return set;
    }

    @Override
    public void f(Rect padding) {
        // When m is set, the base class computes the padding; otherwise a uniform inset goes on
        // all four sides.
        if (((FloatingActionButton.b_2) this.s).this$0.m) {
            super.f(padding);
        } else {
            // With s() false the inset is half of what the size lacks of the minimum touch
            // target, e.g. a 40 dp button with a 48 dp target gets 4 dp on each side.
            int i = 0;
            if (!s()) {
                // Integer division rounds toward zero, e.g. a 7 px shortfall gives 3 px per side.
                i = (this.minTouchTargetSize - this.r.getSizeDimension()) / 2;
            }
            padding.set(i, i, i, i);
        }
    }
}
