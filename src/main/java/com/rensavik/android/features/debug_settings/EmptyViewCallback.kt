/*
 * Shared View callback whose invoke accepts any View and does nothing.
 */
package com.rensavik.android.features.debug_settings

import android.view.View

object EmptyViewCallback : Function1<View, Unit> {
  public override fun invoke(it: View) {
  }
}
