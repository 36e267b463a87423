/*
 * Enumerates three permission states a caller can report: Granted, Denied or Undecided.
 */
package com.rensavik.commons.utils

enum class PermissionStatus {
    Granted,
    Denied,
    Undecided
}
