/*
 * Serves the fixed config from VerificationConfigImpl and fails every other call at once with a
 * VerificationException of reason OTHER, so nothing is fetched or sent.
 */
package com.selvetor.verification

import com.selvetor.verification.exception.VerificationException
import com.selvetor.verification.model.VerificationFlowType

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.wondrous.sns.data.config.VerificationConfig

class VerificationRepositoryImpl : VerificationRepository {

    /**
     * Built once per instance; each subscriber gets the same single config item and then
     * completion.
     */
    private val config: Observable<VerificationConfig> = Observable.just(VerificationConfigImpl)

    override fun getConfig(): Observable<VerificationConfig> {
        return config
    }

    override fun getSessionToken(): Single<String> {
        // The error is created when the method is called and goes to every subscriber of the
        // returned Single.
        return Single.error(VerificationException(VerificationException.Reason.OTHER))
    }

    override fun sendBiometricsConfirmationEmail(
        sessionToken: String?,
        type: VerificationFlowType?
    ): Single<Boolean> {
        return Single.error(VerificationException(VerificationException.Reason.OTHER))
    }

    override fun validateLivenessToken(livenessToken: String): Completable {
        return Completable.error(VerificationException(VerificationException.Reason.OTHER))
    }

    override fun sendConsent(context: String): Completable {
        return Completable.error(VerificationException(VerificationException.Reason.OTHER))
    }

    companion object
}
