package com.rensavik.android.models.net.product

import com.rensavik.commons.feature.discover.MemberListId

/** Call form of [MemberListId.getPaywallName]. */
fun getPaywallName(listId: MemberListId): String = listId.getPaywallName()
