/*
 * Adds a headless ViewerLevelUpServiceFragment under its tag on register and skips the add when
 * one is already present. Removes that fragment on unregister. config returns the OverlayConfig
 * that was passed in.
 */
package io.wondrous.sns.overlays.viewer

import androidx.fragment.app.FragmentActivity

import com.meetme.util.android.Contexts
import com.meetme.util.android.Fragments

import io.wondrous.sns.overlays.OverlayConfig
import io.wondrous.sns.overlays.OverlayService

class ViewerLevelUpOverlayService(private val configCallback: OverlayConfig) : OverlayService {

    override fun config(): OverlayConfig = configCallback

    override fun register(activity: FragmentActivity) {
        val fm = activity.supportFragmentManager
        if (fm.findFragmentByTag(ViewerLevelUpServiceFragment.TAG) == null) {
            val f = ViewerLevelUpServiceFragment()
            Fragments.commit(fm.beginTransaction().add(f, ViewerLevelUpServiceFragment.TAG))
        }
    }

    override fun unregister(activity: FragmentActivity) {
        // Removal only happens while Contexts.isAlive reports the activity as alive; otherwise
        // unregister does nothing.
        if (Contexts.isAlive(activity)) {
            val fm = activity.supportFragmentManager
            val f = fm.findFragmentByTag(ViewerLevelUpServiceFragment.TAG)
            Fragments.remove(fm, f)
        }
    }
}
