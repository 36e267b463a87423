/*
 * Checks the client's connected flag when call runs, returning a completed Completable or a
 * CONNECTION_FAILED ParseException error.
 */
package com.parse

import io.reactivex.Completable
import io.wondrous.sns.api.parse.ParseClient

import java.util.concurrent.Callable

internal class HoistCallable (
    private val client: ParseClient
) : Callable<Any?> {

    override fun call() = if (client.connected.get()) {
        Completable.complete()
    } else {
        Completable.error(ParseException(ParseException.CONNECTION_FAILED, "Not connected"))
    }
}
