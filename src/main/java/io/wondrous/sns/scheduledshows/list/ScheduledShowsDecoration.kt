/*
 * Adds a bell icon to each date header, shown only when the callback reports the child's adapter
 * position as attended. The icon is found when the header view is inflated and toggled each time a
 * header is bound.
 */
package io.wondrous.sns.scheduledshows.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.HeaderItemDecoration
import sns.core.R

class ScheduledShowsDecoration(
    headerHeight: Int,
    sticky: Boolean,
    val callback: Callback
) : HeaderItemDecoration(headerHeight, sticky, callback, R.layout.sns_scheduled_shows_item_date, R.id.sns_scheduled_show_item_date) {

    lateinit var attendingIcon: View

    override fun bindHeader(
        title: CharSequence,
        child: View,
        headerView: View,
        view: RecyclerView
    ) {
        super.bindHeader(title, child, headerView, view)
        attendingIcon.visibility = if (callback.isAttending(view.getChildAdapterPosition(child))) View.VISIBLE else View.GONE
    }

    override fun inflateHeaderView(parent: RecyclerView): View {
        val headerView = super.inflateHeaderView(parent)
        // attendingIcon is set only here, so bindHeader before any inflation throws
        // UninitializedPropertyAccessException; later inflations replace the reference.
        attendingIcon = headerView.findViewById(R.id.sns_scheduled_show_item_date_bell)
        return headerView
    }
}
