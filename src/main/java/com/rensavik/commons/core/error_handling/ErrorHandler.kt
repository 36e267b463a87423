/*
 * No-argument callback that launchWithErrorHandling runs for HTTP errors other than 461.
 */
package com.rensavik.commons.core.error_handling

interface ErrorHandler {
    fun handleError()
}
