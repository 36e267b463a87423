/*
 * Reads typeOffset from FeedItem.CustomTypeOffset items; anything else, null included, yields 0.
 */
package com.rensavik.android.adapter

object TypeOffsetExtractor : (Any?) -> Int {
    override fun invoke(item: Any?): Int {
        return ((item as? FeedItem.CustomTypeOffset)?.typeOffset) ?: 0
    }
}
