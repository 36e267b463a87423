package io.wondrous.sns.economy

import io.wondrous.sns.BroadcastFragment

/**
 * What a battle gift menu needs to pass a tap outside it on to the other battler's gift button:
 * the broadcast screen showing the battle, and which battler's gift opened the menu.
 */
class DismissTouchListener(
    val broadcastFragment: BroadcastFragment,
    val isLeftGift: Boolean
)
