/*
 * Property delegate that reads an Activity's Intent extra by key on every access, with no caching.
 */
package sns.activity

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class LazyActivityExtra<V>(
    private val key: String,
) : ReadOnlyProperty<Activity, V> {

    override fun getValue(
        thisRef: Activity,
        property: KProperty<*>
    ): V {
        // The cast is unchecked, so missing extras or a missing key yield null here.
        @Suppress("UNCHECKED_CAST")
        return thisRef.intent.extras?.get(key) as V
    }
}
