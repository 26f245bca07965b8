/*
 * The fields hold the state of the gesture in progress, so an instance shared by several views
 * would mix their gestures.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags the touched view with one finger and scales it with two. Once a second finger has come
 * down, the view only scales until every finger is lifted.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startScale;
    public boolean scaling;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates, since the view moves under the finger.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // A new first finger ends any earlier pinch; this is the only place scaling is
                // cleared.
                scaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Scale is taken relative to the scale at the moment the second finger lands, so
                // successive pinches compound.
                startScale = view.getScaleX();
                scaling = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling) {
                    // A zero start distance would divide by zero. Example: fingers 200 px apart at
                    // scale 1 moving to 300 px apart give scale 1.5.
                    if (event.getPointerCount() >= 2 && startDistance > 0) {
                        float scale = startScale * distance(event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // Raw deltas are added to the translation, then the reference point moves on,
                    // so each event applies only its own movement.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
