/*
 * Dagger module object for the VIP notification package; it declares no bindings.
 */
package sns.vip.notification

import dagger.Module

@Module
object VipNotificationModule {
}
