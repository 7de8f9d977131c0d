// Stand-in for the Folme animation library (miuix.animation.ITouchStyle): the press animation of a view.
package miuix.animation;

import android.view.View;

import miuix.animation.base.AnimConfig;

public interface ITouchStyle {
    enum TouchType {
        UP, DOWN
    }

    ITouchStyle setScale(float scale, TouchType... types);

    void handleTouchOf(View view, AnimConfig... configs);
}
