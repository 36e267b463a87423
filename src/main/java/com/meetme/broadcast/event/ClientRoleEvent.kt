/*
 * Event recording a change of client role from oldRole to newRole, compared by value.
 */
package com.meetme.broadcast.event

import tmg.broadcast.model.ClientRole

class ClientRoleEvent(
    val oldRole: ClientRole,
    val newRole: ClientRole
) : StreamingEvent {
    /**
     * Order matters: with roles A and B unequal, a change from A to B never equals one from B to
     * A, and hashCode also weights the roles differently through the 31 multiplier.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientRoleEvent) return false

        if (oldRole != other.oldRole) return false
        if (newRole != other.newRole) return false

        return true
    }

    override fun hashCode(): Int {
        var result = oldRole.hashCode()
        result = 31 * result + newRole.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientRoleEvent(oldRole=$oldRole, newRole=$newRole)"
    }
}
