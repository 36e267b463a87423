package sns.anim;

import androidx.annotation.NonNull;

import sns.anim.lottie.LottieAnimationMarkerCallback;
import sns.anim.scene.data.AnimationMedia;

/**
 * Every callback defaults to a no-op, so implementers override only the events they need.
 */
public interface AnimationViewCallbacks extends LottieAnimationMarkerCallback {

    /**
     * Called when the media begins playing to the view.
     *
     * @param animationView the {@link SnsAnimationPlayerView} that plays the media
     * @param media         the media that is starting.
     */
    default void onAnimationMediaStart(@NonNull SnsAnimationPlayerView<?> animationView, @NonNull AnimationMedia media) {
    }

    /**
     * Called when the current {@link AnimationMedia} has completed.
     *
     * @param media the media that has ended.
     */
    default void onAnimationMediaEnd(@NonNull AnimationMedia media) {
    }

    /**
     * Called when the media has failed.
     *
     * @param media the media that has failed.
     * @param cause the cause of the failure.
     */
    default void onAnimationMediaFail(@NonNull AnimationMedia media, @NonNull Throwable cause) {
    }

    /**
     * Called when the media is canceled.
     *
     * @param media the media that is canceled.
     */
    default void onAnimationMediaCancel(@NonNull AnimationMedia media) {
    }
}
