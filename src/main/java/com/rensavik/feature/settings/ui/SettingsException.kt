/*
 * An open exception that overrides messageId and passes the same integer to
 * GeneralHornetException.
 */
package com.rensavik.feature.settings.ui

import com.rensavik.commons.core.error_handling.GeneralHornetException

open class SettingsException(override val messageId: Int): GeneralHornetException(messageId)
