/*
 * Declares an empty Dagger module with no bindings for upsell.
 */
package sns.vip.upsell

import dagger.Module

@Module
object VipUpsellModule
