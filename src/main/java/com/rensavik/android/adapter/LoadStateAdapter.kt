/*
 * Shows a paging load row: a progress view while loading, and a tappable error view that calls
 * retry when loading fails. Each holder gets retry and hideLoadError when it is created, and
 * binding reads them back from the holder.
 */
package com.rensavik.android.adapter

import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.commons.extensions.clickAnim

class LoadStateAdapter(val hideLoadError: Boolean = false, val retry: () -> Unit = {}) : androidx.paging.LoadStateAdapter<RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        (holder as LoadStateViewHolder).itemView.run {
            findViewById<View>(R.id.loadError).setOnClickListener { holder.retry() }
            val error = loadState is LoadState.Error
            // Only Error hides the progress view; Loading and NotLoading both leave it visible.
            findViewById<View>(R.id.loadPaging).visibility = if (!error) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // With hideLoadError true, a failure shows neither view, so the row stays blank.
            if (holder.hideLoadError) {
                findViewById<View>(R.id.loadError).visibility = View.GONE
            } else {
                findViewById<View>(R.id.loadError).visibility = if (error) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                if (error) {
                    // The animation runs again on every bind while the state stays Error.
                    findViewById<View>(R.id.loadError).clickAnim()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val holder = LoadStateViewHolder(parent, retry)
        holder.hideLoadError = hideLoadError
        return holder
    }
}
