/*
 * Exposes current-user profile values read from an API client and its session. Each property is
 * recomputed on every access, so it reflects the client's state at that moment, and each
 * substitutes a fixed fallback when data is missing or blank.
 */
package com.rensavik.android.features.vls.profile

import android.content.Context
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.net.HornetApiClient
import java.net.MalformedURLException
import java.net.URL
import java.util.HashSet

class VLSCurrentUser(
    private val context: Context,
    private val client: HornetApiClient = SimpleDi.horneClient(context)
) : IVLSCurrentUser {

    /**
     * If displayName is non-null but empty, username is not tried: the empty string fails the
     * check and the fixed default is returned.
     */
    val firstName: String
        get() = (client.displayName ?: client.username).takeIf {
            ! it.isEmpty()
        } ?: "The Hornet User"

    val about: String
        get() = client.session?.profile?.about ?: ""

    /**
     * A missing age or any age under 18 becomes 99; for example, 17 yields 99.
     */
    val age: Int
        get() = client.session?.profile?.age?.takeIf { it >= 18 } ?: 99

    val displayName: String
        get() = client.username.takeIf { ! it.isEmpty() } ?: "The Hornet User"

    /**
     * Only the first public photo is used, giving at most two URLs; a malformed one is skipped, so
     * the new set may hold zero, one or two entries.
     */
    val imageUrls: HashSet<URL>
        get() = HashSet<URL>().also {
            client.sessionKernel.publicPhotos.takeIf { !it.isEmpty() }?.get(0)?.photo?.apply {
                try {
                    URL("$squareUrl?size=square").also { url ->  it.add(url) }
                } catch (ignored: MalformedURLException) {}
                try {
                    URL("$v6FulllUrl?size=large").also { url ->  it.add(url) }
                } catch (ignored: MalformedURLException) {}
            }
        }

    /**
     * The photo URLs as text, as the live profile stores them.
     */
    val picsUrl: List<String>
        get() = imageUrls.map { it.toString() }
}
