// Stand-in for the push-down click effect library (not served by a registry): while the view is
// pressed it shrinks to the pressed scale, and it grows back on release. The touch is not
// consumed, so the view's own click still fires.
package d.e.a;

import android.view.MotionEvent;
import android.view.View;

public class b implements View.OnTouchListener {
    private float pressedScale = 0.97f;
    private long pushDuration = 50;
    private long releaseDuration = 125;

    /** Attaches the effect to the view. */
    public static b t(View view) {
        b effect = new b();
        view.setOnTouchListener(effect);
        return effect;
    }

    /** The pressed scale; mode 0, the one the app uses, takes it as a factor of the view's size. */
    public b v(int mode, float scale) {
        pressedScale = scale;
        return this;
    }

    /** How long the push takes, in ms. */
    public b b(long millis) {
        pushDuration = millis;
        return this;
    }

    /** How long the release takes, in ms. */
    public b a(long millis) {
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
