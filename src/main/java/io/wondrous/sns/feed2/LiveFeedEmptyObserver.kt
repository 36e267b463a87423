/*
 * Copies pagination status and error values into the view model's empty and error visibility
 * flags, and classId picks which flag an observed value drives.
 */
package io.wondrous.sns.feed2

import androidx.lifecycle.Observer
import io.wondrous.sns.data.paging.PaginationStatus

internal class LiveFeedEmptyObserver(
    private val model: LiveFeedViewModel,
    private val classId: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (classId == 0) {
            model.mEmptyVisible.value = value is PaginationStatus.Empty
        } else if (classId == 1) {
            model.mErrorVisible.value = value != null
        } else {
            model.mEmptyVisible.value = model.mEmptyVisible.value
        }
    }
}
