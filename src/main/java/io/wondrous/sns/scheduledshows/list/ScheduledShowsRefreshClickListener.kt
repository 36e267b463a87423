/*
 * Reloads the scheduled shows of the given fragment's view model on click.
 */
package io.wondrous.sns.scheduledshows.list

import android.view.View

class ScheduledShowsRefreshClickListener(private val fragment: ScheduledShowsFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.refresh()
    }
}
