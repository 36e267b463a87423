/*
 * Creates fragments from Dagger-provided bindings keyed by fragment class.
 */
package sns.dagger.fragment

import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Provider
import sns.androidx.fragment.SnsFragmentFactory

class SnsDaggerFragmentFactory @Inject constructor(
    private val providers: @JvmSuppressWildcards Map<Class<out Fragment>, Provider<Fragment>>
) : SnsFragmentFactory {

    /**
     * Matches the exact class only, so a subclass does not get its parent's binding; returns null
     * when nothing is bound.
     */
    override fun <T : Fragment> instantiate(fragmentClass: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return providers[fragmentClass]?.get() as? T
    }
}
