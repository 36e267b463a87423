/*
 * Listener for an animation's start, end, failure and frame markers. Every method defaults to
 * doing nothing, so implementers override only the events they need.
 */
package io.wondrous.sns.ui.views.lottie;

import androidx.annotation.NonNull;

import com.airbnb.lottie.model.Marker;

public interface AnimationMediaCallbacks {
    default void onAnimationStarted(@NonNull AnimationMedia animation) {};
    default void onAnimationEnded(@NonNull AnimationMedia animation, boolean cancelled) {};
    default void onAnimationFailed(@NonNull AnimationMedia animation) {};

    default void onFrameMarkerStart(@NonNull AnimationMedia animation, @NonNull Marker marker) {};
}
