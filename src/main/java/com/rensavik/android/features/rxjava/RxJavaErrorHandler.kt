/*
 * Installs global error handlers in both the RxJava 3 and the older io.reactivex plugin registries
 * as soon as an instance is constructed. RxJava 3 errors are sorted. Undeliverable or
 * unimplemented-onError exceptions are logged and reported to Crashlytics. Anything else is passed
 * to the current thread's uncaught handler. Errors reaching the older registry are only logged.
 */
package com.rensavik.android.features.rxjava

import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.firebase.Crashlytics

import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

class RxJavaErrorHandler {

    init {
        debug("rx>init", this)

        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            @Throws(Exception::class)
            override fun accept(error: Throwable) {
                try {
                    // Each check is made against both the RxJava 3 class and the imported
                    // io.reactivex class of the same name, so either version's exception is
                    // matched.
                    if (error is io.reactivex.rxjava3.exceptions.UndeliverableException ||
                            error is UndeliverableException ||
                            error is io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException ||
                            error is OnErrorNotImplementedException) {
                        // merely log undeliverable exceptions
                        debug("rx>1 $error ${error.message}", this@RxJavaErrorHandler)

                        Crashlytics.logException(error)
                        return
                    }
                    // we don't know what to do: try the thread's uncaught exception handler
                    Thread.currentThread().also {
                        // If the thread has no uncaught handler, the safe call skips it and the
                        // error is dropped silently.
                        it.uncaughtExceptionHandler?.uncaughtException(it, error)
                    }
                } catch (fatal: Throwable) {
                    // Any throwable raised while handling, including one from the thread's
                    // handler, is caught here and reported instead of escaping the plugin.
                    Crashlytics.logException(fatal)
                }
            }
        })

        // The handler for the older registry only logs and never reports to Crashlytics.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { error ->
            debug("rx>2 $error", this)
        }
    }
}
