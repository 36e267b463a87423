/*
 * Pauses off-screen rows while the list scrolls vertically. Each onScrolled callback adds the
 * absolute vertical scroll to a running total. Once that total has passed a threshold, the next
 * callback pauses every attached row whose view holder is a PausableItem and is not fully visible,
 * then resets the total.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

class PausableRecyclerView : RecyclerView {

   constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
   constructor(context: Context) : super(context)
   constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

   private var scrollDelta = 0
   /**
    * Pixels of vertical scroll that must pass before off-screen rows are paused; horizontal scroll
    * (dx) never counts.
    */
   private val SCROLL_THRESHOLD = 600

   override fun onScrolled(dx: Int, dy: Int) {
      super.onScrolled(dx, dy)
      // The check runs before adding. With dy of 250 each time, the total goes 250, 500, 750, and
      // the fourth callback pauses rows and drops that callback's dy.
      if (scrollDelta > SCROLL_THRESHOLD) {
         pausePausableViewHolders()
         scrollDelta = 0
      } else {
         scrollDelta += abs(dy)
      }
   }

   private fun pausePausableViewHolders() {
      for (i in 0..childCount) {
         getChildAt(i)?.let {
            if (getChildViewHolder(it) !is PausableItem) {
               null
            } else {
               getChildViewHolder(it) as PausableItem?
            }?.let { pausableItem ->
               layoutManager?.let { layoutManager ->
                  if (!layoutManager.isViewPartiallyVisible(it, true, false)) {
                     pausableItem.pauseItem()
                  }
               }
            }
         }
      }
   }

}
