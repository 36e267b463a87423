/*
 * Fragment base that adds its abstract viewModel as a lifecycle observer in onCreate and removes
 * it in onDestroy.
 */
package com.rensavik.android.commons.base

import android.os.Bundle

abstract class AViewModelFragment<ViewModelType : AViewModel> : AFragment() {

    /**
     * Must be available by onCreate, because it is read there.
     */
    abstract val viewModel: ViewModelType

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    final override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)

    }

}
