/*
 * Renders a bottom-sheet body asking when the user is travelling, with an icon badge, title and
 * description, a selectable tag list, and a confirm button. The tag list and the button share one
 * tag-select state remembered here. The button reads that state only when pressed and reports the
 * first selected position through onSelect, or null when nothing is selected. Default arguments
 * let the preview render with sample labels.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.TagSelectCompose
import com.rensavik.commons.ui.components.rememberTagSelectState
import com.rensavik.feature.discover.R

/**
 * Sample labels used as the default tag list, so the preview shows eight options.
 */
val twList = listOf(
    "Today2",
    "Tomorrow2",
    "Next Week2",
    "Next Weekend2",
    "In Two Weeks2",
    "Next Month",
    "Pride",
    "Just Looking",
)

/**
 * Default arguments let the preview render with twList and a no-op callback; a null list is shown
 * as no tags instead of failing.
 */
@Preview
@Composable
fun TravellingWhenBottomSheet(
    list: List<String>? = twList,
    onSelect: (Int?) -> Unit = {},

) {
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Created in the outer Column so the tag list and the confirm button read the same
        // selection state, which survives recomposition.
        val state = rememberTagSelectState()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A 60dp circle with the 30dp icon centered inside, which leaves a 15dp margin on each
            // side.
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .background(
                        color = colorResource(
                            id = R.color.flat_white_02
                        ), shape = CircleShape
                    ), contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_suitcase),
                    contentDescription = "Travelling When",
                    modifier = Modifier.size(30.dp)
                )
            }

            TextNoPadding(
                text = stringResource(id = R.string.feature_discover_travel_mode_when_title),
                textAlign = TextAlign.Center,
                style = HornetFontStyle.HeaderBold,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 12.dp)
            )

            TextNoPadding(
                text = stringResource(id = R.string.feature_discover_travel_mode_when_description),
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.subtext_label),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp)
            )
        }

        // Tags appear in list order, so a tag's index here matches the position reported on
        // confirm.
        TagSelectCompose(
            tags = list.orEmpty(),
            state = state,
        )

        // Example: selecting the third tag gives index 2, so onSelect receives 3; with no tag
        // selected it receives null. The button is always enabled, so confirming without a choice
        // is possible.
        HornetButtonCompose(
            modifier = Modifier.padding(bottom = 30.dp),
            function = {
                // Selected tag indices are 0-based; callers expect 1-based values
                val r = state.selected.firstOrNull()
                onSelect(if (r != null) r + 1 else null)

            },
            isEnabled = true, text = stringResource(R.string.global_confirm)
        )

    }
}
