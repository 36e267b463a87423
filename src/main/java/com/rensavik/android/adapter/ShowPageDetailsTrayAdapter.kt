/*
 * Puts a fixed details view at the top of a timeline feed. The details view is added as a custom
 * item when the adapter is built and is kept whenever the feed clears. The loading row at the
 * bottom shows an empty-state view only if the feed has ended with no items.
 */
package com.rensavik.android.adapter

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.services.ActivitiesDelegate
import com.rensavik.android.services.TimelineFeedState

open class ShowPageDetailsTrayAdapter(
   activitiesDelegate: ActivitiesDelegate,
   feedDelegate: TimelineFeedAdapter.TimelineFeedDelegate,
   private val detailsView: View,
   private val isAllowedToShowLastItemEmptyView: Boolean = true,
   baseActivity: FragmentActivity? = null
) : TimelineFeedAdapter<View>(activitiesDelegate, feedDelegate, baseActivity) {

   init {
      // Runs on construction, so the details view is at the top before any feed data arrives.
      this.addCustomItemAtTop(detailsView)
   }

   // View types 2..99 are custom items; the only one here is the details view
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
      when (viewType) {
         in 2..99 -> ShowPageDetailsViewHolder(detailsView)
         else -> super.onCreateViewHolder(parent, viewType)
      }

   override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
      // The parent binds first, so the visibility set below overrides whatever it set.
      super.onBindViewHolder(holder, position)
      // 1 is the loading item type
      if (holder.itemViewType == 1) {
         (holder as TimelineFeedLoadingItem).apply {
            // All three must hold, an allowed flag, the end reached and zero feed items; otherwise
            // the view is GONE and takes no space.
            if (isAllowedToShowLastItemEmptyView && activitiesDelegate.getTimelineFeedState() == TimelineFeedState.REACHED_END && activitiesDelegate.getTimelineFeedSize() == 0) {
               lastItemEmptyView.visibility = View.VISIBLE
            } else {
               lastItemEmptyView.visibility = View.GONE
            }
         }
      }
   }

   /**
    * Custom items such as the details view survive a feed clear; feed items follow the parent's
    * rule.
    */
   override fun shouldClearItem(item: FeedItem<View>): Boolean =
      if (item is FeedItem.Custom) {
         false
      } else {
         super.shouldClearItem(item)
      }
}
