package com.selmemex.ats

/**
 * Kotlin object: one shared instance, created on first access.
 */
object LRAtsManager {

}
