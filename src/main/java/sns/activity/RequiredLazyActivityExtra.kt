/*
 * Property delegate that reads an Activity's Intent extra by key on each access and fails when it
 * is absent.
 */
package sns.activity

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class RequiredLazyActivityExtra<V>(
    private val key: String,
) : ReadOnlyProperty<Activity, V> {

    override fun getValue(
        thisRef: Activity,
        property: KProperty<*>
    ): V {
        // An absent extras bundle, a missing key and a null value all reach the throw.
        val value = thisRef.intent.extras?.get(key)
            ?: throw IllegalArgumentException("Required Intent extra `$key` is missing")

        // Unchecked because V is erased.
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
