/*
 * Selected-item data that records which battle side was chosen.
 */
package io.wondrous.sns.feed2

internal data class BattleItemData(val selectedBattleSide: BattleSide) : SelectedLiveFeedItemData()
