/*
 * Describes a chosen story set: ids, paging cursor, source and selected index.
 */
package io.wondrous.sns.feed2

data class SelectedStoryItemData(
        val list: List<String> = listOf("me"),
        val nextCursor: String? = null,
        val source: String? = null,
        val selectedPosition: Int = 0
) : SelectedLiveFeedItemData()
