/*
 * Asks the service router to open the Play Store rating when run.
 */
package com.rensavik.android.services

class RateUsMatchAction(private val matcher: UriRouterService.RateUsActionMatcher) : UriRouterService.Action {

    override fun run() {
        matcher.service.router.openPlayStoreRating()
    }
}
