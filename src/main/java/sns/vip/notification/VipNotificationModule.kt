package sns.vip.notification

import sns.dagger.Module

/**
 * Declares no bindings of its own.
 */
@Module
object VipNotificationModule {
}
