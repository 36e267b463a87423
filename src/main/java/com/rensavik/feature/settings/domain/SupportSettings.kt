/*
 * Defines a closed set of support-related settings entries as serializable singletons; the private
 * constructor limits subtypes to those nested here.
 */
package com.rensavik.feature.settings.domain

import kotlinx.serialization.Serializable

@Serializable
sealed class SupportSettings private constructor(): Settings() {
    data object Feedback: SupportSettings()
    data object Help: SupportSettings()
    data object Debug: SupportSettings()
    data object Jobs: SupportSettings()
    data object TermsOfService: SupportSettings()
    data object PrivacyPolicy: SupportSettings()
}
