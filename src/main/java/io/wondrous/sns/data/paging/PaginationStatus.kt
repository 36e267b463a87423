/*
 * Lists four paging states; only Error carries data, the failure's throwable.
 */
package io.wondrous.sns.data.paging

sealed class PaginationStatus {
    object Loading: PaginationStatus()
    object NotEmpty: PaginationStatus()
    data class Error(val throwable: Throwable): PaginationStatus()
    object Empty: PaginationStatus()
}
