/*
 * Renders a clickable profile row that shows the feed-photo count from ProfileViewModel, with an
 * icon, a bold label, the count and a trailing chevron. The row renders nothing when the count is
 * zero or negative. Tapping it forwards to the view model's onFeedItemSelected handler.
 */
package com.rensavik.android.features.profile.v8.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.profile.v8.hub.rounded
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.components.HText

@Composable
fun FeedPhotosActionComposable(
    modifier: Modifier,
    model: ProfileViewModel = viewModel()
) {
    // The value is widened to Long so the check below and the displayed text use the same number;
    // a value of 3 is shown as "3".
    val count = model.postsCountState.value.toLong()

    // Returning before the Row emits nothing, so the whole row disappears instead of showing a
    // zero count.
    if (count <= 0L) return

    Row(
        modifier = modifier
            .bounceClick(model::onFeedItemSelected)
            .rounded
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HImage(
            Modifier
                .padding(end = 12.dp)
                .size(18.dp),
            R.drawable.ic_v8_feed_photos
        )

        HText(
            text = stringResource(R.string.feed_photos),
            weight = FontWeight.Bold
        )

        // The weighted spacer takes up all leftover width, which pushes the count and chevron to
        // the row's right end.
        Spacer(modifier = Modifier.weight(1f))

        HText(text = count.toString())

        HImage(
            Modifier
                .padding(start = 12.dp)
                .size(18.dp),
            R.drawable.ic_v8_chevron_right
        )
    }
}
