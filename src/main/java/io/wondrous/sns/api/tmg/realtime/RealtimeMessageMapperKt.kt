@file:JvmName("RealtimeMessageMapperKt")

package io.wondrous.sns.api.tmg.realtime

import io.reactivex.Flowable
import io.wondrous.sns.data.rx.Result

// Applies the mapper to each item, silently dropping items whose mapping throws
internal fun <T : Any, R : Any> Flowable<T>.mapSuccessful(mapper: (T) -> R): Flowable<R> =
    map<Result<R>> {
        // Catching here keeps one bad payload from ending the stream with onError.
        try {
            Result.success(mapper(it))
        } catch (e: Throwable) {
            Result.fail(e)
        }
    }
        .filter { it.isSuccess }
        .map { checkNotNull(it.getOrNull()) }
