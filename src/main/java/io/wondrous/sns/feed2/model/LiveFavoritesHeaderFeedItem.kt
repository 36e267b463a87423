/*
 * Data-free feed row, a single shared instance compared by identity.
 */
package io.wondrous.sns.feed2.model

object LiveFavoritesHeaderFeedItem : LiveFeedItem()
