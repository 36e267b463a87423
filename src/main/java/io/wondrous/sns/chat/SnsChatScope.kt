/*
 * Dagger scope annotation kept at runtime; SnsChatComponent is marked with it.
 */
package io.wondrous.sns.chat

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SnsChatScope
