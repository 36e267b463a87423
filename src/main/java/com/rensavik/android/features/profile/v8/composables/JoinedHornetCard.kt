/*
 * Shows a one-line "joined" row: a small icon beside text built by ProfileAvatarUtil-style
 * formatting from the view model's creation time, and nothing at all when that text comes back
 * empty.
 */
package com.rensavik.android.features.profile.v8.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.profile.v8.hub.rounded
import com.rensavik.android.features.v8.utils.ProfileAboutUtil
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.components.HText

@Composable
fun JoinedHornetCard(modifier: Modifier, model: ProfileViewModel = viewModel()) {
    // Despite its name, this holds the app Resources, not a Context, which is what getJoinedString
    // receives.
    val context = LocalContext.current.resources
    val joinedString = ProfileAboutUtil.getJoinedString(context, model.createdAtState.value)

    // An empty string hides the whole row, so the rounded background and padding from the caller's
    // modifier are not drawn either.
    if (joinedString.isNotEmpty()) {
        Row(
            modifier = modifier.rounded.padding(top = 4.dp, bottom = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HImage(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .size(16.dp),
                value = R.drawable.ic_v8_joined
            )
            HText(text = joinedString)
        }
    }
}
