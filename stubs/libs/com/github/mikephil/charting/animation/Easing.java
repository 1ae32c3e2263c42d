// Stand-in for MPAndroidChart v3.0.3 animation.Easing (not served by the registry): the easing the app uses.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public final class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }

    private Easing() {
    }

    public static TimeInterpolator getEasingFunctionFromOption(EasingOption easing) {
        return input -> {
            float position = input / 0.5f;
            if (position < 1f) {
                return 0.5f * position * position;
            }
            position -= 1f;
            return -0.5f * (position * (position - 2f) - 1f);
        };
    }
}
