/*
 * Member event carrying the member id and a PhotosAccess value from the member wrapper.
 */
package com.rensavik.android.bus.events

import com.rensavik.android.models.net.response.FullMemberWrapper

class MemberPrivatePhotoAccessStateChangedEvent(override val memberId: Long, val photoAccessState: FullMemberWrapper.PhotosAccess) : MemberStateChangedEvent
