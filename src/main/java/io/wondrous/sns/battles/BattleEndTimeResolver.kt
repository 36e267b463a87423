package io.wondrous.sns.battles

import javax.inject.Inject

internal class BattleEndTimeResolver @Inject constructor()
