/*
 * Sealed base that puts activities/ before the affix.
 */
package com.rensavik.android.discover.guys.grid

internal sealed class ActivityMembersList(affix: String) : MemberListType("activities/$affix")
