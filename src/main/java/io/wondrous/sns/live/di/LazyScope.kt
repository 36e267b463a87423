package io.wondrous.sns.live.di

import javax.inject.Scope
import kotlin.annotation.MustBeDocumented

/**
 * A scoping annotation to permit objects whose lifetime
 * should conform to a currently active lazy init object.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class LazyScope
