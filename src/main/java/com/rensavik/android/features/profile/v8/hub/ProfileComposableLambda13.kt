/*
 * Re-invokes FollowAction with the modifier, text, count and size captured at construction,
 * passing the caller's composer and the captured flags with their lowest bit set through
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.profile.v8.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ProfileComposableLambda13(
    val modifier: Modifier,
    val text: String,
    val count: Int,
    val size: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        FollowAction(modifier, text, count, size, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
