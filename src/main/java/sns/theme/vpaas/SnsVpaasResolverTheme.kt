package sns.theme.vpaas

import android.content.Context
import androidx.annotation.AttrRes
import io.wondrous.sns.theme.SnsAttributeTheme
import io.wondrous.sns.theme.SnsLayoutInflaterFactory
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.theme.resolveBoolean
import sns.experimental.SnsInternal

/**
 * An [SnsTheme] that applies the theme at [featureThemeAttrId] when the context defines it.
 * Otherwise the theme comes from [factory], which is told whether the context is a vPaaS theme.
 */
@SnsInternal
class SnsVpaasResolverTheme(
    @AttrRes val featureThemeAttrId: Int,
    val factory: (isVpaasTheme: Boolean) -> SnsTheme
) : SnsTheme {
    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context {
        // A feature theme defined in the context always wins, and the factory is used only when
        // that attribute resolves to zero.
        val isFeatureThemeUnset = context.resolveAttribute(featureThemeAttrId, 0) == 0
        val theme = if (isFeatureThemeUnset) {
            // Reads isVpaasTheme from the context first, then from the library theme applied to
            // it. It is false when neither defines it.
            val isVpaasTheme = context.resolveBoolean(R.attr.isVpaasTheme)
                ?: SnsAttributeTheme(sns.theme.R.attr.snsLibraryTheme).wrap(context, null)
                    .resolveBoolean(R.attr.isVpaasTheme)
                ?: false
            this.factory(isVpaasTheme)
        } else {
            SnsAttributeTheme(featureThemeAttrId)
        }
        return theme.wrap(context, factory)
    }
}
