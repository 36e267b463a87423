package io.wondrous.sns.verification

/**
 * Implemented by an Application that supplies the verification UI component itself.
 */
interface VerificationUiComponentProvider {
    fun provideVerificationUi(): VerificationUiComponent
}
