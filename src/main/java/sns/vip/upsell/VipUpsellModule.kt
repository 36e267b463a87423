package sns.vip.upsell

import sns.dagger.Module

@Module
object VipUpsellModule
