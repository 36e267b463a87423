/*
 * Compose content for the profile: id 0 applies HornetTheme around a copy of itself with id 1, and
 * that copy draws ProfileComposable with bottom padding taken from the two flags.
 */
package com.rensavik.android.features.profile.v8.hub

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.theme.HornetTheme

class ProfileFragmentLambda7(
    private val showTop: Boolean,
    private val showBottom: Boolean,
    private val fragment: ProfileFragment,
    private val classId: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            // The inner instance keeps both flags and the fragment, so the themed content pads
            // exactly as the outer call was configured.
            0 -> HornetTheme(false, rememberComposableLambda(
                -671265039, true, ProfileFragmentLambda7(
                    showTop, showBottom, fragment, 1
                ), composer, 54
            ), composer, 384)

            else -> {
                // Both flags give 90dp, top alone gives 50dp, and without top the padding is 0dp
                // whatever showBottom is.
                val dp = if (showTop) {
                    if (showBottom) 90.dp else 50.dp
                } else 0.dp
                ProfileComposable(Modifier.padding(bottom = dp), fragment.profileViewModel, composer, 0, 0)
            }

        }
    }
}
