/*
 * Holds optional previous and next values, each defaulting to null.
 */
package com.rensavik.android.models.net

data class Pagination(@JvmField var previous: String? = null, @JvmField var next: String? = null)
