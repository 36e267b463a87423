package io.wondrous.sns.data.model.discover

/** Represents the view-all visibility settings for discover items */
data class DiscoverViewAllVisibility(
    val headerVisible: Boolean = false,
    val cardVisible: Boolean = false
)
