/*
 * Property delegate that reads a Fragment argument by key on each access, yielding null when there
 * are no arguments or no entry.
 */
package sns.androidx.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyFragmentArgument<V>(
    private val key: String,
) : ReadOnlyProperty<Fragment, V> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): V {
        return thisRef.arguments?.get(key) as V
    }
}
