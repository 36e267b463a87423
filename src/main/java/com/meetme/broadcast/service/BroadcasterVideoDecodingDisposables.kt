/*
 * Returns a callback that adds each Disposable it is given to the view model's
 * waitingForFramesDisposables.
 */
package com.meetme.broadcast.service

import io.reactivex.disposables.Disposable

import kotlin.Unit

val StreamingViewModel.broadcasterVideoDecodingDisposables: (Disposable) -> Unit get() =
    { disposable: Disposable ->
        this@broadcasterVideoDecodingDisposables.waitingForFramesDisposables.add(disposable)
    }
