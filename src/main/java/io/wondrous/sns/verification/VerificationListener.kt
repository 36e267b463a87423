/*
 * Success callback, implemented by SolicitVerificationFragment, which then finishes its activity.
 */
package io.wondrous.sns.verification

interface VerificationListener {
    fun onSuccessfulVerification()
}
