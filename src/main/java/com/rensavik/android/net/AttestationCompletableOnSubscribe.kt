/*
 * Completes only after two steps succeed: it fetches an attestation through
 * GoogleUtils.getAttestation, then sends it with hornetApiService.setAttestation. An error from
 * either step is passed to the subscriber, and the upload starts only after the fetch succeeds.
 */
package com.rensavik.android.net

import com.rensavik.android.utils.GoogleUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class AttestationCompletableOnSubscribe(private val impl: HornetApiClientImpl) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        GoogleUtils.getAttestation(impl.context).subscribeBy(onSuccess = { attestationWrapper ->

            impl.hornetApiService.setAttestation(attestationWrapper).subscribeBy(onError = {
                emitter.onError(it)
            }, onComplete = {
                emitter.onComplete()
            })
        }, onError = {
            emitter.onError(it)
        })

    }
}
