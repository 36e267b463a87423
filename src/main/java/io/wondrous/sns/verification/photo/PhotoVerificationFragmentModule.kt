/*
 * Declares a Dagger module object whose only member is a static feature theme built from the
 * verification theme attribute and overlay style.
 */
package io.wondrous.sns.verification.photo

import io.wondrous.sns.theme.SnsFeatureTheme
import dagger.Module
import sns.verification.ui.R

@Module
object PhotoVerificationFragmentModule {
    @JvmField
    val baseVerificationTheme =
        SnsFeatureTheme(
            R.attr.snsVerificationTheme,
            R.style.Sns_Verification_ThemeOverlay
        )
}
