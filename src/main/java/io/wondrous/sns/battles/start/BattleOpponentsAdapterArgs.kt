/*
 * Holds the two display flags that filteredOpponents pairs with every opponents list.
 */
package io.wondrous.sns.battles.start

data class BattleOpponentsAdapterArgs(val shouldShowSearch: Boolean, val shouldShowStatus: Boolean)
