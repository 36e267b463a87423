/*
 * Shows a membership badge row, an icon and a bold title, for membership levels 1 to 3. The public
 * overload reads visibility and level from ProfileViewModel state, so recomposition follows those
 * states, and attaches a bounce-click that calls model.toMembershipBadgeInfo; the internal
 * overload draws the row.
 */
package com.rensavik.android.features.profile.v8.hub.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.membership.MembershipHelper
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun ProfileMembershipBadgeComposable(modifier: Modifier = Modifier, model: ProfileViewModel){
    // When the badge state is false nothing is emitted, so the row takes no space.
    if(model.isMembershipBadgeShowingState.value)
        ProfileMembershipBadgeComposable(
            modifier = modifier.bounceClick(onClick = model::toMembershipBadgeInfo),
            level = model.membershipLevelState.value
        )

}
@Composable
internal fun ProfileMembershipBadgeComposable(modifier: Modifier, level: Int) {

    // Any other level, such as 0 or 4, draws nothing; this also keeps the indexes below within
    // range.
    if (level < 1 || level > 3)
        return

    // Level maps to index level minus 1, e.g. level 2 picks badges[1] and the premium title, so
    // badges needs at least three entries.
    val badges = MembershipHelper.badges
    val badgeTitles = listOf(
        R.string.hornet_plus_member,
        R.string.hornet_premium_member,
        R.string.hornet_max_member
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .background(LocalPalette.current.background02)
            .padding(start = 8.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
            .fillMaxWidth()
    ) {
        // The title text beside the icon names the badge, so the image has no content description.
        Image(
            painter = painterResource(id = badges[level.minus(1)]),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(26.dp)
        )

        Text(
            text = stringResource(id = badgeTitles[level.minus(1)]),
            style = TextStyle(
                color = LocalPalette.current.text01,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier,
        )
    }
}
