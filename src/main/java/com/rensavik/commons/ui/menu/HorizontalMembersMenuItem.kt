/*
 * Adds menu builder extensions that append a horizontally scrolling row of members as a custom
 * item keyed by a DiscoverSearchCard. One overload shows each member as a tappable thumbnail. The
 * other wraps caller-supplied content for each member in a tappable box.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.feature.discover.data.model.DiscoverSearchCard

fun HornetMenu.Builder.addHorizontalMembersItem(id: DiscoverSearchCard, members: List<BasicDisplayMember>, onClick: (BasicDisplayMember) -> Unit) {
    // Only a lambda is stored here, and the row is composed later whenever the item's content is
    // invoked.
    val content: @Composable () -> Unit = {
        LazyRow {
            items(members) { member ->
                MemberImageItemContent(member, onClick)
            }
        }
    }
    // finalizeItem() runs while the previous currentItem is still set, and only then is it
    // replaced.
    finalizeItem()
    currentItem = HornetMenuItem.CustomMenuItem(id, content)
}

fun HornetMenu.Builder.addHorizontalMembersItem(id: DiscoverSearchCard, members: List<BasicDisplayMember>, onClick: (BasicDisplayMember) -> Unit, memberContent: @Composable (BasicDisplayMember) -> Unit) {
    val content: @Composable () -> Unit = {
        LazyRow {
            items(members) { member ->
                MemberBoxItemContent(member, onClick, memberContent)
            }
        }
    }
    finalizeItem()
    currentItem = HornetMenuItem.CustomMenuItem(id, content)
}
