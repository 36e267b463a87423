/*
 * Picks the API base URL from a list of fallback hosts, read from the remote config key api_hosts,
 * with the default URL last. A shared index selects the entry, and cycle advances it, saves it and
 * rebuilds the API service.
 */
package com.rensavik.android.features.api

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.JsonSyntaxException
import com.rensavik.android.commons.constant.Constants
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.isBuildProd
import com.rensavik.android.utils.FirebaseRemoteConfigHelper

/**
 * baseUrl must end in '/'
 */
@StabilityInferred(parameters = 0)
class ApiHosts(
    val fallback: List<String>?
) {
    companion object {
        private var index = 0

        val baseUrl
            get() = with(
                baseUrls.getOrElse(index) {
                    // The list is rebuilt on each access, so an index past its end falls back to
                    // the default URL.
                    Constants.BASE_URL
                }) {
                require(value = endsWith("/"), lazyMessage =  { "baseUrl must end in /: $this" })
                this
            }

        // Fallback hosts from remote config come first, the default base URL last
        private val baseUrls
            get() = listOf(Constants.BASE_URL).let { safe ->
                val hosts = safe
                // A JSON syntax error leaves no fallbacks, so the list then holds only the default
                // URL.
                val apiHosts: ApiHosts? = try {
                    SimpleDi.gson.fromJson(FirebaseRemoteConfigHelper.getString("api_hosts"), ApiHosts::class.java)
                } catch (e: JsonSyntaxException) {
                    null
                }
                apiHosts?.fallback.orEmpty()
                    .map {
                        (if (isBuildProd()) "https://" else "http://") + "$it/api/v3/"
                    } + hosts
            }

        /**
         * Advances the index with wrap-around. With two fallbacks the list has three entries, so
         * index 2 becomes 3 % 3 = 0. The new index is saved under "index" before the service is
         * rebuilt.
         */
        fun cycle() =
            with((++index) % baseUrls.size) {
                index = this
                ApiHostsSharedPrefs().delegate.setInt(index, "index")
                com.rensavik.android.commons.di.SimpleDi.client()?.apply {
                    initHornetApiService()
                }
            }
    }
}
