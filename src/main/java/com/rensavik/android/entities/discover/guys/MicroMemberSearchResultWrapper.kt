/*
 * Wraps one search result under the JSON key member for Gson.
 */
package com.rensavik.android.entities.discover.guys

data class MicroMemberSearchResultWrapper(@JvmField val member: MicroMemberSearchResult)
