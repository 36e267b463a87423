/*
 * Contract for reacting to a boost tap, given a state and fragment manager that may both be null.
 */
package com.rensavik.android.features.boost.boost_video.feed

import androidx.fragment.app.FragmentManager

interface IBoostVideoEntryOnBoostClickedHandler {
    fun onBoostClicked(boostState: String?, fragmentManager: FragmentManager?, boostVideoClickedListener: () -> Unit)
}
