/*
 * When run, calls fragment.refreshData only if the first visible position is at most 1. This also
 * covers -1, which LinearLayoutManager returns when no item is visible.
 */
package com.rensavik.android.fragments.activity

import androidx.recyclerview.widget.LinearLayoutManager

internal class TimelineFeedRefreshRunnable(
   private val manager: LinearLayoutManager,
   private val fragment: TimelineFeedFragment
) : Runnable {

   override fun run() {

      if (manager.findFirstVisibleItemPosition() <= 1) {
         fragment.refreshData()
      }
   }

}
