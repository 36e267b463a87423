/*
 * Fragment base that attaches itself to its presenter and registers it as a lifecycle observer
 * once the view exists, and detaches it before the view's teardown.
 */
package com.rensavik.android.core

import android.os.Bundle
import android.view.View

abstract class LifecycleProvidingBaseFragment<V : LifecycleProvidingBaseFragment<V, out P>, out P : BasePresenter<in V>>(
    layoutId: Int
) : BaseFragment(layoutId), BaseView {

    abstract val presenter: P

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        presenter.onViewAttached(this as V)
        lifecycle.addObserver(presenter)
    }

    override fun onDestroyView() {
        //view must be detached first and only then destroyed
        presenter.onViewDetached()
        super.onDestroyView()
        // By default the observer goes with the view; a presenter returning false stays registered
        // until onDestroy, so it keeps getting events while the fragment outlives its view.
        if (presenter.isObservingLifecycleUntilViewDetached) {
            lifecycle.removeObserver(presenter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (!presenter.isObservingLifecycleUntilViewDetached) {
            lifecycle.removeObserver(presenter)
        }
    }
}
