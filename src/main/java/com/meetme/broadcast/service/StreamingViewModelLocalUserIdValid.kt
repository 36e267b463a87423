/*
 * Treats any local user id as valid except Int.MIN_VALUE.
 */
package com.meetme.broadcast.service

val StreamingViewModel.localUserIdValid: Int.() -> Boolean get() = { this != Int.MIN_VALUE }
