/*
 * Holds a row whose root view must itself be an ImageView, because the cast at construction throws
 * otherwise.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class SearchGuysMemberHeadViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val imageView = itemView as ImageView
}
