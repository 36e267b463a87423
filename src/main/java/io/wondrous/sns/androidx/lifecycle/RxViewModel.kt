/*
 * Disposes every subscription held by the RxDisposables mixin when the ViewModel is cleared.
 */
package io.wondrous.sns.androidx.lifecycle

import androidx.lifecycle.ViewModel
import sns.mixins.RxDisposables

abstract class RxViewModel : ViewModel(), RxDisposables by RxDisposables.Mixin() {

    override fun onCleared() {
        clearDisposables()
        super.onCleared()
    }
}
