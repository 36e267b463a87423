/*
 * Tries its factories lazily in collection order and returns the first non-null fragment, asking
 * no later ones; null means none matched.
 */
package sns.androidx.fragment

import androidx.fragment.app.Fragment

class SnsFragmentCompositeFactory(private val factories: Collection<SnsFragmentFactory>) : SnsFragmentFactory {

    override fun <T : Fragment> instantiate(fragmentClass: Class<T>): T? {
        return factories
            .asSequence()
            .mapNotNull { it.instantiate(fragmentClass) }
            .firstOrNull()
    }
}
