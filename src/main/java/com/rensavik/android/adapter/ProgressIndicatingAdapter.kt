/*
 * Base adapter for paged lists whose last row is a loading spinner. The base count is only that
 * one row, so subclasses must add their content rows and create holders for them, since only the
 * progress type is built here. Subclasses also supply shouldShowProgressIndicatorNow and
 * reachedEnd; reachedEnd switches the row between the spinner and an end-of-list view.
 */
package com.rensavik.android.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R

import java.util.Locale

abstract class ProgressIndicatingAdapter : RecyclerView.Adapter<BaseProgressIndicatingViewHolder>() {

   abstract val shouldShowProgressIndicatorNow: Boolean
   abstract val reachedEnd: Boolean

   companion object {
      const val FIRST_CONTENT_ITEM_TYPE = 2
      const val PROGRESS_INDICATOR_ITEM_TYPE = 1
   }

   /**
    * Returns 1 when the progress row is shown and 0 otherwise; subclasses add their content count
    * on top.
    */
   override fun getItemCount(): Int {
      return if (shouldShowProgressIndicatorNow) {
         1
      } else {
         0
      }
   }

   override fun getItemViewType(position: Int): Int {
      // Only the last position, and only while the flag is set, is the progress row; every other
      // position reports the content type.
      return if (position == itemCount - 1 && shouldShowProgressIndicatorNow) PROGRESS_INDICATOR_ITEM_TYPE else FIRST_CONTENT_ITEM_TYPE
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseProgressIndicatingViewHolder {
      if (viewType == PROGRESS_INDICATOR_ITEM_TYPE) {
         val view = LayoutInflater.from(parent.context).inflate(R.layout.item_progress_indicator, parent, false)
         return ProgressIndicatingViewHolder(view)
      }
      // Any type other than the progress row must be created by a subclass override.
      throw IllegalArgumentException(String.format(Locale.US, "%s can not create views holders of type %d for you", javaClass.simpleName, viewType))
   }

   override fun onBindViewHolder(holder: BaseProgressIndicatingViewHolder, position: Int) {
      if (holder.itemViewType == PROGRESS_INDICATOR_ITEM_TYPE) {
         val vh = holder as ProgressIndicatingViewHolder
         // INVISIBLE rather than GONE keeps the row's height the same whichever view shows.
         vh.progressIndicatorView.visibility = if (reachedEnd) View.INVISIBLE else View.VISIBLE
         vh.lastItemView.visibility = if (reachedEnd) View.VISIBLE else View.INVISIBLE
      } else {
         Log.d("HornetApp", "Did you forget to bind your view holder type?")
      }
   }

   fun notifyReachedEnd() {
      // Rebinding the last row lets onBindViewHolder swap the spinner for the end view once
      // reachedEnd is true.
      if (shouldShowProgressIndicatorNow) notifyItemChanged(itemCount - 1)
   }

   fun notifyCleared(originalSize: Int) {
      // The caller passes the size from before clearing, because itemCount already reflects the
      // cleared data.
      notifyItemRangeRemoved(0, originalSize)
   }

}
