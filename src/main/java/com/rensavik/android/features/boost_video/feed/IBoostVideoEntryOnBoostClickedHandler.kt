/*
 * Contract for handling a boost click; onElse defaults to a no-op lambda.
 */
package com.rensavik.android.features.boost_video.feed

import androidx.fragment.app.FragmentManager

interface IBoostVideoEntryOnBoostClickedHandler {
    fun onBoostClicked(boostState: String?, fragmentManager: FragmentManager?, onElse: () -> Unit = {})
}
