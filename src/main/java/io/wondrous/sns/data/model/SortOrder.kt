/*
 * Two-value direction flag for ordering: ascending or descending.
 */
package io.wondrous.sns.data.model

enum class SortOrder {
    ASCENDING,
    DESCENDING
}
