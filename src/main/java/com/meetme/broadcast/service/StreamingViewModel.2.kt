package com.meetme.broadcast.service

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Runs [action] right after the upstream [Single] has been subscribed to.
 */
private fun <T> Single<T>.doAfterSubscribe(action: () -> Unit): Single<T> =
    Maybe.mergeArray(toMaybe(), Maybe.empty<T>().doOnComplete { action() })
        .firstOrError()
