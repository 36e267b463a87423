/*
 * Holds the default match filter, which accepts every matched string.
 */
package com.rensavik.commons.core.formatting

val defaultMatchFilter = { _ : String -> true }
