/*
 * Member list for a grid, where grid "top" passes "grids/top" upward.
 */
package com.rensavik.commons.feature.discover

import kotlinx.parcelize.Parcelize

@Parcelize
class DynamicMemberList(val grid: String) : MemberListType("grids/$grid")
