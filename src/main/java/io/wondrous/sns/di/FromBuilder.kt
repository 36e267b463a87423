package io.wondrous.sns.di

import javax.inject.Qualifier

/**
 * A provisioning qualifier which means that a dependency is expected to be built by a Builder
 * method on the Component side.
 *
 * Example:
 * ```
 * class Foo @Inject constructor(@FromBuilder val dep: DepType)
 *
 * @Component
 * interface FooComponent {
 *     fun buildFoo(): Foo
 *
 *     @Component.Builder
 *     interface Builder {
 *         @BindsInstance
 *         fun setDep(dep: DepType) // the builder method
 *         ...
 *     }
 *  }
 *  ```
 */
@Qualifier
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class FromBuilder
