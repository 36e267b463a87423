/*
 * Moves completion and error delivery to the Android main thread, using RxJava 3 schedulers.
 */
package com.rensavik.android.commons.extensions

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable

fun Completable.obserOnMain() = this.observeOn(AndroidSchedulers.mainThread())
