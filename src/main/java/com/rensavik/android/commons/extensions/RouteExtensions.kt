package com.rensavik.android.commons.extensions

import java.util.Locale

import javax.support.v8.lang.LongCompat

/**
 * @return the route for a member
 */
fun getMembersRoute(memberId: Long) = String.format( Locale.US, "/members/%s", LongCompat.toUnsignedString(memberId)  )
