/*
 * Previews the stateless boost row with five boosts, showing the has-boosts icon and count text.
 */
package com.rensavik.android.features.boost_moment

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun BoostMomentButtonOnCreateComposablePreviefw() {
    Surface {
        BoostMomentButtonOnCreateComposable(boosts = 5)
    }
}
