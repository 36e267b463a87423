/*
 * Maps any error to an empty observable, so the upstream error is swallowed and the stream
 * completes with no items.
 */
package io.wondrous.sns.data

import io.reactivex.ObservableSource
import io.reactivex.internal.operators.observable.ObservableEmpty

class TmgSubscriptionsRepositoryUpdateSettingsOnErrorComplete :
    Function1<Throwable, ObservableSource<out Unit>> {
  override fun invoke(it: Throwable): ObservableSource<out Unit> =
      ObservableEmpty.INSTANCE as ObservableSource<out Unit>
}
