/*
 * Interface with no members, so implementers owe nothing.
 */
package com.rensavik.commons.feature.progress

interface ProgressView {
}
