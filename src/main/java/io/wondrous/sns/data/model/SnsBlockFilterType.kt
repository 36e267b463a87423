/*
 * Filter values for blocked-user queries; SELF and BOUNCER share names with the SnsBlockType
 * cases.
 */
package io.wondrous.sns.data.model

enum class SnsBlockFilterType {
    SELF, BOUNCER, ALL
}
