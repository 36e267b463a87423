/*
 * Declares HornetDefaults, a singleton object with no members.
 */
package com.rensavik.commons.ui.components

object HornetDefaults
