/*
 * Matches a member list entry against a waiting-for-response destroyed notification. It compares
 * the member's id, rendered as unsigned text, with the notification's id.
 */
package com.rensavik.android.chat

import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.models.net.response.WaitingForResponseDestroyedNotification
import com.rensavik.android.utils.helpers.toUnsignedString

/**
 * Matches members whose id equals the id of the destroyed waiting-for-response notification.
 */
internal class ChatsInteractorMqttMessageArrivedMemberFilter(private val msg: PubNubNotification) :
        (MemberList.MemberWrapper) -> Boolean {
    /**
     * A null member id puts null on the left of the comparison. A notification of any other type
     * throws ClassCastException on every call.
     */
    override fun invoke(member: MemberList.MemberWrapper) =
            member.member.id?.toUnsignedString() == (msg as WaitingForResponseDestroyedNotification).id
}
