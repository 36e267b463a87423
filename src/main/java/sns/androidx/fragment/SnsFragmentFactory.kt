/*
 * Contract for creating a fragment of a class, or null when unsupported.
 */
package sns.androidx.fragment

import androidx.fragment.app.Fragment

interface SnsFragmentFactory {

    fun <T : Fragment> instantiate(fragmentClass: Class<T>): T?
}
