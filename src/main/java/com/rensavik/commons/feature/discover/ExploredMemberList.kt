/*
 * Always passes "explored" upward, and limit and viewed never change that string.
 */
package com.rensavik.commons.feature.discover

import kotlinx.parcelize.Parcelize

@Parcelize
class ExploredMemberList(val limit: Int, val viewed: Int) : MemberListType("explored")
