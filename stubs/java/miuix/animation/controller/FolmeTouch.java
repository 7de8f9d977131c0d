// Stand-in for the Folme animation library (miuix.animation.controller.FolmeTouch): scales a view
// while it is pressed and back when released.
package miuix.animation.controller;

import android.view.MotionEvent;
import android.view.View;

import miuix.animation.ITouchStyle;
import miuix.animation.base.AnimConfig;

public class FolmeTouch implements ITouchStyle {
    public float scale = 0.9f;

    @Override
    public ITouchStyle setScale(float scale, TouchType... types) {
        this.scale = scale;
        return this;
    }

    @Override
    public void handleTouchOf(View view, AnimConfig... configs) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(scale).scaleY(scale).setDuration(100).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                }
                return false;
            }
        });
    }
}
