/*
 * Uses the default repository's config to choose whether session-token, email and consent calls go
 * to the alternate or the default repository; config and liveness validation always use the
 * default.
 */
package com.selvetor.verification.configurable

import com.selvetor.verification.VerificationRepository
import com.selvetor.verification.model.VerificationFlowType

class ConfigurableVerificationRepository(
    private val defaultDelegate: VerificationRepository,
    private val alternateDelegate: VerificationRepository
) : VerificationRepository {
    // Resolves once, from the first config, which repository handles the calls.
    private val realDelegate = defaultDelegate.getConfig()
        .map { it.shouldUseAlternate }
        .cache()
        .firstOrError()
        .map {
            // Each subscription maps the cached flag again, but cache() keeps the config source
            // from being subscribed more than once.
            if (it) {
                alternateDelegate
            } else {
                defaultDelegate
            }
        }

    override fun getConfig() = defaultDelegate.getConfig()

    /**
     * A config error, or a config stream that completes empty, fails these calls without reaching
     * either repository.
     */
    override fun getSessionToken() = realDelegate
        .flatMap { it.getSessionToken() }

    override fun sendBiometricsConfirmationEmail(sessionToken: String?, type: VerificationFlowType?) =
        realDelegate
            .flatMap { it.sendBiometricsConfirmationEmail(sessionToken, type) }

    override fun validateLivenessToken(livenessToken: String) =
        defaultDelegate.validateLivenessToken(livenessToken)

    override fun sendConsent(context: String) = realDelegate
        .flatMapCompletable { it.sendConsent(context) }

}
