/*
 * Wraps caller-drawn member content in a Box that passes that member to onClick on tap, with the
 * content pinned to the top-start corner.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.commons.utils.rippleClickable

@Composable
internal fun MemberBoxItemContent(
    member: BasicDisplayMember,
    onClick: (BasicDisplayMember) -> Unit,
    memberContent: @Composable (BasicDisplayMember) -> Unit
) {
    // The click is on the Box, so memberContent needs no click handling of its own.
    Box(
        modifier = Modifier.rippleClickable(
            onClick = { onClick(member) }
        ),
        contentAlignment = Alignment.TopStart,
        content = {
            memberContent(member)
        }
    )
}
