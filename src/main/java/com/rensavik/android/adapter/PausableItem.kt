package com.rensavik.android.adapter

/**
 * This interface represents an item that needs to pause/resume some activity
 * when the user navigates out of the page.
 */
interface PausableItem {
  /**
   * Calling this method should pause ongoing activity.
   */
  fun pauseItem()

  /**
   * Calling this method should resume ongoing activity.
   */
  fun resumeItem()
}
