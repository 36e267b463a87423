/*
 * Assembles the SnsTheme for one feature, named by a theme attribute that must be nonzero. build()
 * wraps a resolver theme in SnsApplyThemeOverlay. When the context does not define the feature
 * attribute, that resolver builds the feature theme from the library theme, the vPaaS Material3
 * overlay, and either the vPaaS or the default overlay, picked by whether the context is a vPaaS
 * theme. Set the overlay fields before calling build(). A nonzero overlayThemeAttrId adds that
 * attribute's theme after the main one.
 */
package sns.theme.vpaas

import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import io.wondrous.sns.theme.NoopTheme
import io.wondrous.sns.theme.SnsAttributeTheme
import io.wondrous.sns.theme.SnsCompositeTheme
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.internal.SnsApplyThemeOverlay
import sns.experimental.SnsInternal

@SnsInternal
class SnsFeatureThemeBuilder private constructor(@AttrRes val featureThemeAttrId: Int) {

    @JvmField
    var vpaasOverlayResId: Int = 0
    @JvmField
    var defaultOverlayResId: Int = 0
    @AttrRes
    @JvmField
    var overlayThemeAttrId: Int = 0

    init {
        // Zero means no attribute, so creating the builder fails with IllegalStateException.
        if (featureThemeAttrId == 0) {
            error("Main featureThemeAttrId is not set")
        }
    }

    fun build(): SnsTheme {
        val mainTheme = SnsApplyThemeOverlay(
            SnsVpaasResolverTheme(
                featureThemeAttrId
            ) {
                // If the chosen field is left at 0, createFeatureTheme uses NoopTheme instead of
                // an overlay.
                createFeatureTheme(
                    if (it) vpaasOverlayResId else defaultOverlayResId,
                    SnsOverlayTheme(R.style.ThemeOverlay_vPaaS_Material3)
                )
            }
        )

        return if (overlayThemeAttrId != 0) {
            SnsCompositeTheme(
                mainTheme,
                SnsAttributeTheme(overlayThemeAttrId)
            )
        } else {
            mainTheme
        }
    }

    /**
     * Builds the theme at featureThemeAttrId from the given overlay, the library theme, the
     * vPaaS overlay and the feature overlay.
     */
    fun createFeatureTheme(
        @StyleRes featureOverlayResId: Int,
        vpaasOverlay: SnsOverlayTheme
    ): SnsAttributeTheme =
        SnsAttributeTheme(
            featureThemeAttrId,
            SnsCompositeTheme(
                vpaasOverlay,
                SnsAttributeTheme(sns.theme.R.attr.snsLibraryTheme),
                SnsOverlayTheme(R.style.ThemeOverlay_vPaaS_Material3),
                featureOverlayResId.takeIf { it != 0 }?.let(::SnsOverlayTheme) ?: NoopTheme,
            ),
        )

    companion object {
        @JvmStatic
        fun from(@AttrRes featureThemeAttrId: Int) = SnsFeatureThemeBuilder(featureThemeAttrId)
    }
}
