/*
 * LayoutInflater that puts the material factory in front of the wrapped inflater's own factory and
 * resolves bare tags against framework packages.
 */
package io.wondrous.sns.theme.material.internal

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import io.wondrous.sns.theme.internal.CompositeFactory2

class SnsMaterialLayoutInflater(
    private val inflater: LayoutInflater,
    newContext: Context
) : LayoutInflater(newContext) {

    private val sClassPrefixList = arrayOf(
        "android.widget.",
        "android.webkit.",
        "android.app."
    )

    init {
        // MaterialFactory2 is placed ahead of the source inflater's factory2, and filterNotNull
        // drops that factory2 when it is null.
        factory2 = CompositeFactory2(
            arrayOf(
                MaterialFactory2(),
                inflater.factory2
            ).filterNotNull()
        )

        filter = inflater.filter
    }

    /**
     * A clone keeps the original source inflater rather than this one, so factories do not stack
     * up when cloning is repeated.
     */
    override fun cloneInContext(newContext: Context): LayoutInflater =
        SnsMaterialLayoutInflater(inflater, newContext)

    /**
     * A ClassNotFoundException moves on to the next prefix. If no prefix matches, the base class
     * tries its own default.
     */
    override fun onCreateView(name: String?, attrs: AttributeSet?): View? {
        sClassPrefixList.forEach {
            try {
                val view = createView(name, it, attrs)
                if (view != null) return view
            } catch (e: ClassNotFoundException) {
                // try the next prefix
            }
        }

        return super.onCreateView(name, attrs)
    }
}
