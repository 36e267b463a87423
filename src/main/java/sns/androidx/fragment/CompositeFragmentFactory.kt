package sns.androidx.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

// Returns the first fragment created by one of the factories, else falls back to the default instantiation.
class CompositeFragmentFactory(
    private val factories: Collection<SnsFragmentFactory>
) : FragmentFactory() {

    constructor(vararg factories: SnsFragmentFactory) : this(factories.toList())

    /**
     * Factories are asked in collection order and the first non-null result wins; the class is
     * loaded again for each factory tried.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return factories
            .asSequence()
            .mapNotNull { it.instantiate(loadFragmentClass(classLoader, className)) }
            .firstOrNull()
            ?: super.instantiate(classLoader, className)
    }

    companion object
}
