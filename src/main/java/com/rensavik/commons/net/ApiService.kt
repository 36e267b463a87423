/*
 * Declares an empty interface with no required members.
 */
package com.rensavik.commons.net

interface ApiService {
}
