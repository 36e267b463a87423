/*
 * Dagger module declared with no bindings of its own.
 */
package io.wondrous.sns.miniprofile

import dagger.Module

@Module
object MiniProfileModule
