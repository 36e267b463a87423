/*
 * Two view-all visibility modes, separate from the DiscoverViewAllVisibility data class.
 */
package io.wondrous.sns.data.model.discover

enum class ViewAllVisibility {
    ALWAYS,
    AUTOMATIC
}
