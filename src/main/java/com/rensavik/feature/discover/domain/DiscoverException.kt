/*
 * Discover errors form a sealed set, so a when can cover them all.
 */
package com.rensavik.feature.discover.domain

import com.rensavik.commons.core.error_handling.GeneralHornetException

sealed class DiscoverException : GeneralHornetException(null) {
    data object InvalidLocation : DiscoverException()
}
