package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.MutableState

import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType

/**
 * Shows the viewed-me state only while the ViewedMe list is selected.
 */
internal class SlidingBarViewedMeVisibility(
    private val viewedMeVisible: MutableState<Boolean>,
) : suspend (MemberListType) -> Unit {
    override suspend fun invoke(it: MemberListType) {
        // Only GuysMemberList.ViewedMe shows the viewed-me state, and every other list type hides
        // it.
        viewedMeVisible.value = (it == GuysMemberList.ViewedMe)
    }
}
