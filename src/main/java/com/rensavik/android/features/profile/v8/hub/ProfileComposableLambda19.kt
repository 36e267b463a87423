/*
 * Calls one of seven profile composables, picked by classId, with the same modifier and view model
 * plus the caller's composer. Every branch sets the lowest bit of the captured changed flags
 * before passing them through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.profile.v8.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.rensavik.android.features.profile.v8.composables.FeedPhotosActionComposable
import com.rensavik.android.features.profile.v8.composables.GetVerifiedComposable
import com.rensavik.android.features.profile.v8.composables.JoinedHornetCard
import com.rensavik.android.features.profile.v8.composables.ProfileAvatarComposable
import com.rensavik.android.features.profile.v8.hub.components.ProfileMembershipBadgeComposable
import com.rensavik.android.features.profile.v8.hub.components.photos.ProfilePrivatePhotosActionComposable

class ProfileComposableLambda19(
    val modifier: Modifier,
    val model: ProfileViewModel,
    val changedFlags: Int,
    val classId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Values 0 to 5 map to the named composables in order. Any other value, including negative
        // ones or 6 and up, falls through to ProfilePrivatePhotosActionComposable, so a wrong id
        // renders the private photos action rather than failing.
        when (classId) {
            0 -> {
                ProfileAboutDescriptionComposable(
                    modifier,
                    model,
                    composer,
                    updateChangedFlags(changedFlags or 1)
                )
            }
            1 -> FeedPhotosActionComposable(modifier, model, composer, updateChangedFlags(changedFlags or 1))
            2 -> GetVerifiedComposable(modifier, model, composer, updateChangedFlags(changedFlags or 1))
            3 -> JoinedHornetCard(modifier, model, composer, updateChangedFlags(changedFlags or 1))
            4 -> ProfileAvatarComposable(modifier, model, composer, updateChangedFlags(changedFlags or 1))
            // A new composable needs its own case here, because an id without one lands in the
            // else branch.
            5 -> ProfileMembershipBadgeComposable(modifier, model, composer, updateChangedFlags(changedFlags or 1))
            else -> ProfilePrivatePhotosActionComposable(modifier, model, composer, updateChangedFlags(changedFlags or 1))
        }
    }
}
