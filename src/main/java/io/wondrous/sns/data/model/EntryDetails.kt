/*
 * Optional expiry and availability times; each one is null unless it is given.
 */
package io.wondrous.sns.data.model

import java.util.Date

data class EntryDetails(val expiresAt: Date? = null, val availableAt: Date? = null)
