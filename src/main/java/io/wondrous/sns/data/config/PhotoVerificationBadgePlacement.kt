/*
 * Runtime-retained annotation whose companion supplies two placement string constants, so
 * reflection can read it at runtime.
 */
package io.wondrous.sns.data.config

@Retention(AnnotationRetention.RUNTIME)
annotation class PhotoVerificationBadgePlacement {
    companion object {
        const val REQUEST_INBOX = "requestInbox"
        const val MINI_PROFILE = "miniProfile"
    }
}
