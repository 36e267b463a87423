/*
 * Id 0 checks whether a tab is in the fixed list; any other id ignores its input and returns the
 * list itself.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.data.model.feed.LiveFeedTab

internal class LiveFeedTabContainsMapper(
    private val tabs: List<LiveFeedTab>,
    private val classId: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (classId) {
        0 -> tabs.contains(value as LiveFeedTab?)
        else -> tabs
    }
}
