/*
 * Layouts a discover block can take, stored as DiscoverItem.layoutType.
 */
package io.wondrous.sns.data.model.discover

enum class DiscoverLayoutType {
    MARQUEE_SCROLL,
    MARQUEE,
    FEED,
    MULTI_ROW
}
