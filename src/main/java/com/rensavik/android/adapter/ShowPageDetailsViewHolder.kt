/*
 * Wraps the details view and marks it non-recyclable, keeping it out of the pool.
 */
package com.rensavik.android.adapter

import android.view.View

import com.rensavik.android.core.BaseViewHolder

class ShowPageDetailsViewHolder(itemView: View) : BaseViewHolder(itemView) {
   init {
      setIsRecyclable(false)
   }
}
