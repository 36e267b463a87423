/*
 * Declares an empty generic interface whose type parameter is bounded by RecyclerView.ViewHolder.
 */
package com.meetme.util.android.recyclerview.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerAdapterWrapper<T extends RecyclerView.ViewHolder> {

}
