/*
 * Each iterator() call builds a fresh `MenuKt$iterator$1` over the same menu, so the sequence can
 * be walked more than once.
 */
package androidx.core.view

import android.view.Menu
import android.view.MenuItem

/**
 * A [Sequence] over the [MenuItem]s in a [Menu].
 *
 * @constructor Creates a sequence over the given [Menu].
 */
class `MenuKt$children$1`(@JvmField val `$this_children`: Menu) : Sequence<MenuItem> {
    override fun iterator(): Iterator<MenuItem> = `MenuKt$iterator$1`(`$this_children`)
}
