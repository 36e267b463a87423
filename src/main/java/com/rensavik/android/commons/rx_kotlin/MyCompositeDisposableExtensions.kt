/*
 * Lets `composite += d` call add, discarding whether the container accepted it.
 */
package com.rensavik.android.commons.rx_kotlin

import io.reactivex.rxjava3.disposables.Disposable

operator fun MyCompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}
