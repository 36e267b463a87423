/*
 * Appends a LoadingRetryView as an extra item of a RecyclerMergeAdapter and switches it from
 * NetworkState updates. Loading shows the progress view, and failure shows the retry view, whose
 * taps call retryListener. Success or cancel hides the row.
 */
package io.wondrous.sns.ui

import android.content.Context
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter
import io.wondrous.sns.data.NetworkState
import io.wondrous.sns.data.NetworkState.Status
import sns.core.R

class PageLoadRetryViewHelper(
    context: Context,
    private val mergeAdapter: RecyclerMergeAdapter,
    retryListener: () -> Unit
) {

    val loadingRetryView = LoadingRetryView(context)

    init {
        loadingRetryView.onRetryClickListener = retryListener
        // The view is registered once at construction and starts inactive, so nothing shows until
        // a LOADING or FAILED state arrives.
        mergeAdapter.add(RecyclerViewAdapter(loadingRetryView, R.id.sns_load_retry_view_type))
        mergeAdapter.setActive(loadingRetryView, false)
    }

    fun hidePageLoadRetryView() {
        mergeAdapter.setActive(loadingRetryView, false)
    }

    fun onPageStateChanged(state: NetworkState?) {
        when (state?.status) {
            // A null state or null status leaves the row exactly as it is.
            null -> {
                // Nothing to do here
            }
            Status.SUCCESS, Status.CANCELED -> {
                hidePageLoadRetryView()
            }
            Status.LOADING -> {
                // The mode is set before activating, so the row appears with the right child
                // already visible.
                loadingRetryView.viewMode = ViewMode.LOADING
                mergeAdapter.setActive(loadingRetryView, true)
            }
            Status.FAILED -> {
                loadingRetryView.viewMode = ViewMode.RETRY
                mergeAdapter.setActive(loadingRetryView, true)
            }
        }
    }
}
