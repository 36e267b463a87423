package com.rensavik.android.commons.app_build

/**
 * bootstrap configuration for app
 *
 *
 */
interface IAppConfig
