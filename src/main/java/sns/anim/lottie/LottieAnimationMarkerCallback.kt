package sns.anim.lottie

import com.airbnb.lottie.model.Marker

import sns.anim.scene.data.AnimationMedia

/**
 * Callback for when starting & finished this animation marker has been reached in the animation
 */
interface LottieAnimationMarkerCallback {
    /**
     * Called when this start position of this animation marker has been reached
     *
     * @param animation The media containing this frame marker
     * @param marker The marker that has had its start index reached in the animation
     * @param frame The frame of the animation that the marker has been reached
     *
     * @see [com.airbnb.lottie.model.Marker.startFrame]
     */
    fun onAnimationMarkerStart(
            animation: AnimationMedia,
            marker: Marker,
            frame: Float)

    /**
     * Called when the end position of this animation marker has been reached
     *
     * @param animation The media containing this frame marker
     * @param marker The marker that has had its end index reached in the animation
     * @param frame The frame of the animation that the marker has been reached
     *
     * @see [com.airbnb.lottie.model.Marker.startFrame]
     * @see [com.airbnb.lottie.model.Marker.durationFrames]
     */
    fun onAnimationMarkerEnd(
            animation: AnimationMedia,
            marker: Marker,
            frame: Float)
}
