/*
 * Declares the reactive verification calls: a config stream, a session token, a confirmation email
 * that yields a flag, liveness-token validation and consent, with results and errors carried by
 * RxJava types.
 */
package com.selvetor.verification

import com.selvetor.verification.model.VerificationFlowType

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.config.VerificationConfig

interface VerificationRepository {

    fun getConfig(): Observable<VerificationConfig>

    fun getSessionToken(): Single<String>

    fun sendBiometricsConfirmationEmail(sessionToken: String?, type: VerificationFlowType?): Single<Boolean>

    fun validateLivenessToken(livenessToken: String): Completable

    fun sendConsent(context: String): Completable

}
