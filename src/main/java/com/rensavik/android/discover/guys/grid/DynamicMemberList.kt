/*
 * Member list for a named grid, at grids/<grid> with no query.
 */
package com.rensavik.android.discover.guys.grid

class DynamicMemberList(val grid: String) : MemberListType("grids/$grid")
