/*
 * Attaches a headless VideoCallServiceFragment to an activity's fragment manager under a fixed tag
 * on register, and removes the fragment found by that tag on unregister. config simply returns the
 * OverlayConfig given at construction.
 */
package io.wondrous.sns.overlays.videocall

import androidx.fragment.app.FragmentActivity

import com.meetme.util.android.Fragments

import io.wondrous.sns.overlays.OverlayConfig
import io.wondrous.sns.overlays.OverlayService

class VideoCallOverlayService(private val configCallback: OverlayConfig) : OverlayService {
    override fun config(): OverlayConfig = configCallback

    override fun register(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager

        // The tag lookup keeps repeated register calls from adding a second fragment.
        if (fm.findFragmentByTag(VideoCallServiceFragment.TAG) == null) {
            val f = VideoCallServiceFragment()
            Fragments.commit(fm.beginTransaction().add(f, VideoCallServiceFragment.TAG))
        }
    }

    override fun unregister(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        val f = fm.findFragmentByTag(VideoCallServiceFragment.TAG)
        Fragments.remove(fm, f)
    }
}
