/*
 * Supplies one fixed View to any caller that passes a Context, and ignores that Context.
 */
package com.rensavik.android.features.debug_settings

import android.content.Context
import android.view.View

class AndroidViewPreviewFactoryAlt(
  private val view: View
) : Function1<Context, View> {
  public override fun invoke(it: Context): View = view
}
