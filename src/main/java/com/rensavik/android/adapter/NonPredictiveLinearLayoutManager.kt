/*
 * A linear layout manager that reports no support for predictive item animations, so the
 * RecyclerView skips the pre-layout pass used to animate items entering or leaving.
 */
package com.rensavik.android.adapter

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

class NonPredictiveLinearLayoutManager : LinearLayoutManager {
  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
  constructor(context: Context) : super(context)
  constructor(context: Context, orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)
  override fun supportsPredictiveItemAnimations(): Boolean = false
}
