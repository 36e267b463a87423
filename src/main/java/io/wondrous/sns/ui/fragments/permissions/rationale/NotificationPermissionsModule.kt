/*
 * Empty Dagger module, declared as a Kotlin object, that contributes no bindings.
 */
package io.wondrous.sns.ui.fragments.permissions.rationale

import dagger.Module

@Module
object NotificationPermissionsModule
