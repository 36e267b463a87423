/*
 * Holds regular and subscriber like counts.
 */
package io.wondrous.sns.data.model

data class SnsLike(
    val regularLikes: Int,
    val subscriberLikes: Int
) {
    /**
     * Computed once at construction (3 regular + 2 subscriber gives 5); as a body property it is
     * left out of equals, hashCode and toString.
     */
    val totalLikes = regularLikes + subscriberLikes
}
