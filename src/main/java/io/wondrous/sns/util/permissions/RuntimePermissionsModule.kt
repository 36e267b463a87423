package io.wondrous.sns.util.permissions

import sns.dagger.Module

/**
 * Declares no bindings; the component builder supplies context and logger.
 */
@Module
object RuntimePermissionsModule
