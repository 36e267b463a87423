/*
 * Consumer that accepts any value and does nothing with it.
 */
package io.wondrous.sns.feed2

import androidx.core.util.Consumer

class LiveFeedTabsFragmentUnitConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        // no op
    }
}
