/*
 * Activity base that hands itself to its presenter as the view in onCreate and registers the
 * presenter as a lifecycle observer. In onDestroy, the view is detached before the activity's own
 * teardown, and the observer is removed after it.
 */
package com.rensavik.android.core

import android.os.Bundle

abstract class LifecycleProvidingBaseActivity<V : LifecycleProvidingBaseActivity<V, out P>, out P : BasePresenter<in V>> : BaseActivity(),
    BaseView {

    abstract val presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        @Suppress("UNCHECKED_CAST")
        presenter.onViewAttached(this as V)
        lifecycle.addObserver(presenter)
    }

    override fun onDestroy() {
        //view must be detached first and only then destroyed
        presenter.onViewDetached()
        super.onDestroy()
        lifecycle.removeObserver(presenter)
    }
}
