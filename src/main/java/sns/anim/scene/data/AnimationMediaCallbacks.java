/*
 * Callbacks for an AnimationMedia's start, its end with a loop flag, its failure and its reaching
 * a Lottie frame marker. Each one has an empty default body, so an implementer overrides only the
 * events it needs.
 */
package sns.anim.scene.data;

import androidx.annotation.NonNull;

import com.airbnb.lottie.model.Marker;

public interface AnimationMediaCallbacks {
    default void onAnimationStarted(@NonNull AnimationMedia animation) {
    }

    default void onAnimationEnded(@NonNull AnimationMedia animation, boolean isLoop) {
    }

    default void onAnimationFailed(@NonNull AnimationMedia animation) {
    }

    default void onFrameMarkerStart(@NonNull AnimationMedia animation, @NonNull Marker marker) {
    }
}
