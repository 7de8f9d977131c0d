// Stand-in for the Folme animation library (miuix.animation.Folme): only the touch-scale calls the app makes.
package miuix.animation;

import android.view.View;

import miuix.animation.controller.FolmeTouch;

public class Folme {
    public static IFolme useAt(View... views) {
        return new IFolme() {
            @Override
            public ITouchStyle touch() {
                return new FolmeTouch();
            }
        };
    }
}
