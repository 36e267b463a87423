/*
 * Empty IFlavorConfig implementation, used as AppConfig's default flavorConfig when none is
 * passed.
 */
package com.rensavik.android.commons.app_build

class FlavorConfig : IFlavorConfig
