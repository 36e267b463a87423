/*
 * Immutable snapshot that ProfileFragment.bind builds and ProfileComposable reads: the member
 * object (a search result or full member, hence Any?), flags, status text, travel details, a
 * linked profile and the tap listener.
 */
package com.rensavik.android.features.profile.v8.hub

import com.rensavik.android.features.profile.v8.INewGuyProfileListener
import com.rensavik.commons.feature.hornetx.HornetXProfile

data class ProfileComposableData(
    val memberInfo: Any? = null,
    val isMetricSystem: Boolean = true,
    val isOwnProfile: Boolean = false,
    val isOnline: Boolean = false,
    val lastOnlineText: String = "",
    val isTravelling: Boolean = false,
    val travellingWhen: String? = null,
    val hornetXProfile: HornetXProfile? = null,
    val listener: INewGuyProfileListener? = null
)
