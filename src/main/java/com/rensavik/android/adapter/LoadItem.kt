/*
 * Holds the text view of a loading row, looked up once when the holder is built.
 */
package com.rensavik.android.adapter

import android.view.View
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class LoadItem(itemView: View) : BaseViewHolder(itemView) {
  val loadText: TextView = itemView.findViewById<TextView>(R.id.loadText)
}
