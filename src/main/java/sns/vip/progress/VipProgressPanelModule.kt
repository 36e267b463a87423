package sns.vip.progress

import dagger.Module

/**
 * Module for the [sns.vip.progress.panel.VipProgressPanelFragment].
 */
@Module
object VipProgressPanelModule
