/*
 * Exposes a Store stream as an RxJava 2 Flowable.
 */
package com.dropbox.store.rx2

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import io.reactivex.Flowable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.reactive.asPublisher

/**
 * The Flow becomes a Publisher with an empty coroutine context, so each subscription collects the
 * stream afresh.
 */
fun <Key : Any, Output : Any> Store<Key, Output>.observe(request: StoreRequest<Key>): Flowable<StoreResponse<Output>> =
    Flowable.fromPublisher(stream(request).asPublisher(EmptyCoroutineContext))
