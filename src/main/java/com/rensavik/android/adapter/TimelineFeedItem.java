/*
 * Abstract RecyclerView view holder that only passes its row view up to the base class.
 */
package com.rensavik.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class TimelineFeedItem extends RecyclerView.ViewHolder {
  TimelineFeedItem(View itemView) {
    super(itemView);
  }
}
