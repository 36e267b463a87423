package com.rensavik.android.commons.app_build

/**
 * bootstrap configuration file
 *
 */
class AppConfig @JvmOverloads constructor(
    @JvmField val flavorConfig: IFlavorConfig = FlavorConfig()
) : IAppConfig
