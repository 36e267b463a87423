/*
 * Draws one tappable row of a reason list: the reason label, a tinted checkmark while selected,
 * and an optional hairline divider underneath. The row holds no selection state of its own; it
 * redraws from isSelected and reports taps through onItemClicked, so the caller decides how
 * selection changes. The position argument only picks the corner shape, letting stacked rows form
 * one card.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.utils.rippleClickable

@Composable
@Preview
fun ReasonSelectableItem(
    text: String?,
    textColorId: Int = R.color.default_label,
    selectedIconColorId: Int = R.color.hornet_orange,
    isSelected: Boolean,
    showLine: Boolean,
    position: Position,
    onItemClicked: () -> Unit,
) {
    // Only the outer corners of the first and last item in a group are rounded
    val shape = when (position) {
        Position.Top -> RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        Position.Bottom -> RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp)
        // Middle rows get zero radius everywhere, so Top, then any Middles, then Bottom together
        // show 16 dp rounding only on the card's four outer corners.
        Position.Middle -> RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
    }
    // clip comes before rippleClickable so the ripple stays inside the rounded shape, and padding
    // comes after it so the 16 dp start inset is still part of the tappable area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(shape)
            .rippleClickable { onItemClicked() }
            .padding(start = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null text is drawn as an empty string, so the row keeps its 16 dp top and bottom
            // padding instead of collapsing.
            TextNoPadding(
                text = text.orEmpty(),
                modifier = Modifier.padding(vertical = 16.dp),
                color = colorResource(textColorId),
                style = HornetFontStyle.MediumHeader,
            )
            // When the row is not selected, the icon is not composed at all, and SpaceBetween
            // leaves the label alone at the start.
            if (isSelected) {
                // With a null contentDescription, the checkmark gives screen readers no spoken cue
                // for the selected state.
                Icon(
                    modifier = Modifier.padding(16.dp),
                    painter = painterResource(R.drawable.ic_pre_delete_feedback_checkmark),
                    contentDescription = null,
                    tint = colorResource(selectedIconColorId)
                )
            }
        }
        // The divider sits inside the Column's start padding, so it begins 16 dp in from the row's
        // left edge rather than spanning the full width.
        if (showLine) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = colorResource(R.color.flat_grey_04)
            )
        }
    }
}
