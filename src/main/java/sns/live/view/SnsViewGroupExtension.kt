/*
 * Controllers act on a root ViewGroup. The limited controller records the children it added in a
 * weak-keyed map, and dispose removes exactly those from the root before clearing the record.
 */
package sns.live.view

import android.view.View
import android.view.ViewGroup

import io.reactivex.disposables.Disposable

import java.util.WeakHashMap

import kotlin.Unit

internal interface SnsViewGroupExtension : SnsViewExtension {

    interface Controller

    open class DefaultController(@JvmField val root: ViewGroup) : Controller

    open class LimitedController(root: ViewGroup) : DefaultController(root), Disposable {

        @JvmField
        val contributedByMe = WeakHashMap<View, Unit>()

        final override fun dispose() {
            for (child in contributedByMe.keys) {
                root.removeView(child)
            }
            contributedByMe.clear()
        }

        /**
         * Reports disposed whenever nothing is tracked, which includes before any child is
         * recorded.
         */
        final override fun isDisposed(): Boolean = contributedByMe.isEmpty()
    }
}
