/*
 * Empty Dagger module that contributes no bindings of its own.
 */
package io.wondrous.sns.util.permissions

import dagger.Module

@Module
object RuntimePermissionsModule
