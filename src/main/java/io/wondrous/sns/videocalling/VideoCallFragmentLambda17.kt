/*
 * One class plays two roles, chosen by the constructor. Built with VideoCallData, it is a
 * Completable source that inserts the local camera surface into the fragment's local video
 * container. Built with a BooleanRef, it is a check-change listener that saves the airbrush
 * preference. That ref is the one VideoCallFragmentLambda4 branch 3 holds true around its
 * programmatic setChecked, and while it is true the change is not saved.
 */
package io.wondrous.sns.videocalling

import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.Preconditions
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.views.CompoundImageButton
import kotlin.jvm.internal.Ref
import sns.core.R

class VideoCallFragmentLambda17 : CompletableOnSubscribe,
        CompoundImageButton.OnCheckedChangeListener {
    val fragment: VideoCallFragment

    /**
     * Holds either a VideoCallData or a Ref.BooleanRef. Each method casts it to its own expected
     * type, so calling the method that does not match the constructor throws ClassCastException.
     */
    val captured: Any

    constructor(fragment: VideoCallFragment, data: VideoCallData) {
        this.fragment = fragment
        this.captured = data
    }

    constructor(ref: Ref.BooleanRef, fragment: VideoCallFragment) {
        this.captured = ref
        this.fragment = fragment
    }

    override fun onCheckedChanged(isChecked: Boolean) {
        // A true ref means the check change came from code rather than the user, so the preference
        // is left untouched.
        if (!(captured as Ref.BooleanRef).element) {
            fragment.videoCallViewModel.airbrushActivatedPref.set(isChecked)
        }
    }

    override fun subscribe(it: CompletableEmitter) {
        val data = captured as VideoCallData
        // Inside a Completable source, a thrown IllegalStateException reaches subscribers as
        // onError, so a second attach fails instead of stacking a duplicate surface.
        check(fragment.view
            ?.findViewById<View>(R.id.sns_video_call_local) == null) { "Local Camera Surface already exists." }
        val localUserId = data.localUserId
        // The view lookups and addView below touch the view hierarchy, which requires the main
        // thread.
        Preconditions.checkUiThread()
        val surfaceExists = fragment.view
            ?.findViewById<View>(R.id.sns_video_call_local) != null
        fragment.appSpecifics
        if (!surfaceExists) {
            val surface = fragment.serviceReceiver.streamer?.createLocalSurfaceView(localUserId)
            if (surface != null) {
                // This id is what the duplicate check above looks for on later subscriptions.
                surface.id = R.id.sns_video_call_local
                // keepScreenOn keeps the display awake while the surface is attached.
                surface.keepScreenOn = true
            }
            // Index 0 puts the surface beneath the container's other children.
            fragment.localVideoContainer.addView(surface, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Completion is signalled whether or not a new surface was added.
        it.onComplete()
    }
}
