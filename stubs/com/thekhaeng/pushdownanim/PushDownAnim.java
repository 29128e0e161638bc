// Stand-in for the PushDownAnim click effect library (not served by a registry): while the view is
// pressed it shrinks to the pressed scale, and it grows back on release. The touch is not
// consumed, so the view's own click still fires.
package com.thekhaeng.pushdownanim;

import android.view.MotionEvent;
import android.view.View;

public class PushDownAnim implements View.OnTouchListener {
    /** The scale mode that takes the pressed scale as a factor of the view's size. */
    public static final int MODE_SCALE = 0;

    private float pressedScale = 0.97f;
    private long pushDuration = 50;
    private long releaseDuration = 125;

    public static PushDownAnim setPushDownAnimTo(View view) {
        PushDownAnim effect = new PushDownAnim();
        view.setOnTouchListener(effect);
        return effect;
    }

    /**
     * The mode is ignored, so the scale is always a factor, as with MODE_SCALE.
     */
    public PushDownAnim setScale(int mode, float scale) {
        pressedScale = scale;
        return this;
    }

    /** How long the push takes, in ms. */
    public PushDownAnim setDurationPush(long millis) {
        pushDuration = millis;
        return this;
    }

    /** How long the release takes, in ms. */
    public PushDownAnim setDurationRelease(long millis) {
        releaseDuration = millis;
        return this;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            v.animate().scaleX(pressedScale).scaleY(pressedScale).setDuration(pushDuration);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.animate().scaleX(1f).scaleY(1f).setDuration(releaseDuration);
        }
        return false;
    }
}
