package com.selvetor.config

/**
 * The config library of the live SDK: gives the service that loads the remote config.
 */
interface TmgConfigLibrary {
    fun service(): ConfigService
}
