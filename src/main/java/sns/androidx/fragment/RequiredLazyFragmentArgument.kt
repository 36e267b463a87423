/*
 * Property delegate that reads a Fragment argument by key on each access and fails when it is
 * missing.
 */
package sns.androidx.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class RequiredLazyFragmentArgument<V>(
    private val key: String,
) : ReadOnlyProperty<Fragment, V> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: Fragment,
        property: KProperty<*>
    ): V {
        // requireArguments throws if no bundle is set; a missing key or null value reaches the
        // IllegalArgumentException.
        return thisRef.requireArguments().get(key) as? V
            ?: throw IllegalArgumentException("Required argument `$key` is missing")
    }
}
