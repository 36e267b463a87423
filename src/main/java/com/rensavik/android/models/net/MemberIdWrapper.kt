package com.rensavik.android.models.net

/**
 * Wrapper described a member id
 *
 */
class MemberIdWrapper(
    @JvmField val member_id: Long
)
