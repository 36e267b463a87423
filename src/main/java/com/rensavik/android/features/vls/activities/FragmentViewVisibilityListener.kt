/*
 * Marks a fragment as visible to the user when its view first attaches to a window, then
 * unregisters itself.
 */
package com.rensavik.android.features.vls.activities

import android.view.View

import androidx.fragment.app.Fragment

internal class FragmentViewVisibilityListener(private val mFragment: Fragment) :
    View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // Removing itself first makes this one-shot; a detach before any attach also removes it
        // without touching the hint.
        v.removeOnAttachStateChangeListener(this)
        mFragment.userVisibleHint = true
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
    }
}
