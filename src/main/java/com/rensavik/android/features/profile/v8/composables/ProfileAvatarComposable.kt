/*
 * Draws the profile avatar inside a rounded, gradient-bordered frame that opens video stories when
 * tapped, using the view model's avatar data. The frame appears only when the user is live, has a
 * video feed, or has a video feed entry; otherwise nothing is emitted. The border colours are
 * picked first and then turned into a linear gradient brush. When live, a badge is overlaid at the
 * bottom.
 */
package com.rensavik.android.features.profile.v8.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil3.compose.AsyncImage

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.v8.utils.toBorderColors
import com.rensavik.android.features.v8.utils.greenColor
import com.rensavik.commons.ui.primaryColor

@Composable
fun ProfileAvatarComposable(modifier: Modifier = Modifier, model: ProfileViewModel = viewModel()) {
    val data = model.profileAvatarDataState.value
    val isVlsLive = data.isVlsLive
    val hasVideoFeed = data.hasVideoFeed
    // Live always wins with a solid primary border; otherwise the entry's border colours are used
    // if there are at least two, else primary when hasVideoFeed is true or green when it is false.
    val grColors = if (isVlsLive) {
        listOf(
            primaryColor,
            primaryColor
        )
    } else {
        val greenButCould = if (hasVideoFeed) primaryColor else greenColor
        val refColor = data.userVideoFeedEntry?.entryColor?.colors?.toBorderColors
        // Requiring two or more colours keeps the gradient at two or more stops, so a single entry
        // colour falls back to the paired default.
        if ((refColor?.size ?: 0) >= 2) {
            data.userVideoFeedEntry?.entryColor?.colors?.toBorderColors ?: listOf(
                greenButCould,
                greenButCould
            )
        } else {
            listOf(
                greenButCould,
                greenButCould
            )
        }
    }
    val brush = Brush.linearGradient(grColors)

    // The entry check lets a user with a feed entry but hasVideoFeed false still get a tappable
    // avatar, with a green border unless the entry supplies colours.
    if (isVlsLive || hasVideoFeed || data.userVideoFeedEntry != null) {
        // Keying on the model keeps the same openVideoStories reference across recompositions
        // until the view model instance changes.
        val onVideoFeedSelected = remember(model) {
            model::openVideoStories
        }

        Box(
            modifier = modifier.bounceClick(onVideoFeedSelected),
            contentAlignment = Alignment.TopStart
        ) {
            // The gradient border comes earlier in the chain than the white one, so it is painted
            // over the outer 2dp and the white shows as a band just inside it; the placeholder
            // drawable is shown while loading and when loading fails.
            AsyncImage(
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .size(52.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .border(
                        BorderStroke(2.dp, brush = brush), shape = RoundedCornerShape(14.dp)
                    )
                    .border(4.dp, Color.White, RoundedCornerShape(14.dp))
                    .padding(bottom = 2.dp),
                model = data.image,
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.ic_v8_avatar_placeholder),
                error = painterResource(id = R.drawable.ic_v8_avatar_placeholder)
            )

            // The 13dp-high live badge sits at the bottom centre, overlapping the 5dp bottom
            // padding under the image.
            if (isVlsLive) {
                Image(
                    painter = painterResource(id = R.drawable.ic_v8_live),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp, 13.dp)
                        .align(Alignment.BottomCenter)
                )
            } else {
                Spacer(modifier = Modifier.height(13.dp))
            }
        }
    }
}
