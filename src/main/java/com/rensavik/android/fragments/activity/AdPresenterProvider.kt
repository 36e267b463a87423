/*
 * Returns AATPresenter itself on every invocation, so callers can take it as a function.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.ads.AATPresenter

internal object AdPresenterProvider : Function0<AATPresenter> {
   override fun invoke() = AATPresenter
}
