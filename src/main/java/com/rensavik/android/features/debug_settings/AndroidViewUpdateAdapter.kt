/*
 * Wraps a View callback so that each invoke passes the View straight on to onUpdate.
 */
package com.rensavik.android.features.debug_settings

import android.view.View

class AndroidViewUpdateAdapter(
  private val onUpdate: Function1<View, Unit>
) : Function1<View, Unit> {
  public override fun invoke(it: View) {
      onUpdate(it)
  }
}
