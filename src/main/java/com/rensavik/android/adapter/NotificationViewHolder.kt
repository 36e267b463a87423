/*
 * Holds the views of a notification row and keeps its relative time label current. The adapter
 * sets createdAt on bind, runs updateTime when the row is attached and removes it on detach; while
 * running, the runnable rewrites the label and reposts itself on the main-looper handler.
 */
package com.rensavik.android.adapter

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.rensavik.android.R

import com.rensavik.android.core.BaseViewHolder

import java.lang.ref.WeakReference

import org.threeten.bp.ZonedDateTime

class NotificationViewHolder(itemView: View) : BaseViewHolder(itemView) {
  val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
  val thumbnailView: ImageView = itemView.findViewById<ImageView>(R.id.thumbnail)
  val createdAtView: TextView = itemView.findViewById<TextView>(R.id.created_at)
  /**
   * The options button is hidden for every notification row.
   */
  val optionsButtonView: ImageButton = itemView.findViewById<ImageButton>(R.id.activity_options).apply {
    visibility = View.GONE
  }
  val thumbnailPhoto: ImageView = itemView.findViewById<ImageView>(R.id.thumbnail_photo)
  var createdAt: ZonedDateTime? = null

  val handler = Handler(Looper.getMainLooper())
  val updateTime: Runnable = UpdateTimeRunnable(this)

  private class UpdateTimeRunnable(item: NotificationViewHolder) : Runnable {
    // Weak reference so a pending post doesn't keep a recycled holder alive.
    private val itemWeakReference: WeakReference<NotificationViewHolder> = WeakReference(item)
    override fun run() {
      val item = itemWeakReference.get()
      if (item?.createdAt != null) {
        item.createdAtView.text = DateUtils.getRelativeTimeSpanString(
            item.createdAt!!.toInstant().toEpochMilli(),
            System.currentTimeMillis(),
            0
        )
        // Reschedules every INTERVAL (1000 ms); the loop stops once createdAt is null or the
        // holder is collected.
        item.handler.postDelayed(item.updateTime, NotificationViewHolder.INTERVAL)
      }
    }
  }

  companion object {
    const val INTERVAL = 1000L
  }
}
