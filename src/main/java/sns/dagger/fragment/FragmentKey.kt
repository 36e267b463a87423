package sns.dagger.fragment

import dagger.MapKey

/**
 * A [FragmentKey] of the [SnsDaggerFragmentFactory] config.
 *
 * ```
 * @Module
 * abstract class CoreFragmentModule {
 *     @FragmentKey
 *     @Binds
 *     abstract fun bindMyFirstFragment(fragment: MyFirstFragment): Fragment
 *     @FragmentKey
 *     @Binds
 *     abstract fun bindMySecondFragment(fragment: MySecondFragment): Fragment
 * }
 * ```
 *
 * @see SnsDaggerFragmentFactory
 */
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentKey
