/*
 * Declares an empty interface, so implementing it requires no members.
 */
package com.rensavik.commons.net

interface Account {
}
