/*
 * An RxJava Action whose one step reads FirebaseRemoteConfigHelper.completableSubject and discards
 * the value.
 */
package com.rensavik.android.net

import com.rensavik.android.utils.FirebaseRemoteConfigHelper

import io.reactivex.functions.Action

object InitKernelsAction: Action {

    override fun run() {
        FirebaseRemoteConfigHelper.completableSubject
    }
}
