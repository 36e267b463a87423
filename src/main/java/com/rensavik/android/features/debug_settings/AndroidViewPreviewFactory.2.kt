package com.rensavik.android.features.debug_settings

import android.content.Context
import android.view.View

/**
 * Always returns the same captured View and ignores the given Context.
 */
class AndroidViewPreviewFactory(
  private val view: View
) : Function1<Context, View> {
  public override fun invoke(it: Context): View = view
}
