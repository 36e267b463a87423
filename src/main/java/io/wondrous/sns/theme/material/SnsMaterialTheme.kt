package io.wondrous.sns.theme.material

import android.content.Context
import io.wondrous.sns.theme.SnsLayoutInflaterFactory
import io.wondrous.sns.theme.SnsOverlayTheme
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.internal.SnsMaterialLayoutInflaterFactory

/**
 * Sns theme which manages material theme attributes in a safe way.
 *
 * It can wrap another [SnsTheme] instance so in result we will have the sequence of theme.
 * When the context has no material theme attributes, the material [SnsOverlayTheme] is applied on top.
 *
 * @param delegate  [SnsTheme] to be implicitly wrapped before this theme.
 *                  Set null if you don't want to use any different implicit theme.
 * @param force By default, it is set as true.
 *
 * The following components are inflated as their material versions:
 *
 * 1. MaterialAutoCompleteTextView
 * 2. MaterialCardView
 * 3. MaterialCheckBox
 * 4. MaterialButton
 * 5. MaterialRadioButton
 * 6. MaterialTextView
 */
@Suppress("RestrictedApi")
class SnsMaterialTheme @JvmOverloads constructor(
    private val delegate: SnsTheme? = null,
    internal val force: Boolean = true
) : SnsTheme {

    /**
     * This is lazy, so the overlay is only built when some context lacks material attributes.
     */
    private val material by lazy { SnsOverlayTheme(R.style.SnsMaterialTheme, force = force) }

    /**
     * A context counts as material only when all three attributes resolve.
     */
    private val materialAttribute =
        intArrayOf(
            com.google.android.material.R.attr.colorPrimaryVariant,
            com.google.android.material.R.attr.scrimBackground,
            com.google.android.material.R.attr.minTouchTargetSize
        )

    /**
     * Returns false at the first unresolved attribute. The typed array is recycled on both paths.
     */
    private fun isMaterial(context: Context): Boolean {
        val array = context.obtainStyledAttributes(materialAttribute)
        materialAttribute.indices.forEach {
            if (!array.hasValue(it)) {
                array.recycle()
                return false
            }
        }
        array.recycle()
        return true
    }

    override fun overlay(context: Context, resId: Int): Context =
        with(delegate?.overlay(context, resId) ?: context) {
            // `this` here is the delegate's result. The check reads the same context
            // that the overlay is applied to.
            if (isMaterial(this)) this else material.overlay(this, resId)
        }

    override fun wrap(context: Context): Context =
        wrap(context, null)

    override fun wrap(context: Context, factory: SnsLayoutInflaterFactory?): Context =
        with(delegate?.wrap(context, factory) ?: context) {
            // As in overlay, the material check uses the context returned by
            // the delegate.
            if (isMaterial(this)) this else material.wrap(this, factory)
        }

    companion object {

        /**
         * Each call returns a new factory instance.
         */
        fun snsMaterialLayoutInflaterFactory(): SnsMaterialLayoutInflaterFactory = SnsMaterialLayoutInflaterFactory()
    }
}
