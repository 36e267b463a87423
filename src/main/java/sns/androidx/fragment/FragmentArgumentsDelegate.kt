/*
 * Extension that delegates a Fragment property to a required-argument reader for the given key.
 */
package sns.androidx.fragment

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

fun <T : Any?> Fragment.requireArgument(key: String):
    ReadOnlyProperty<Fragment, T> = RequiredLazyFragmentArgument(key)
