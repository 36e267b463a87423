/*
 * Calls the router's openHoneyStreak through the matcher's service when this action runs.
 */
package com.rensavik.android.services

class HoneyStreakMatchAction(private val matcher: UriRouterService.HoneyStreakMatcher) : UriRouterService.Action {

    override fun run() {
        matcher.service.router.openHoneyStreak()
    }
}
