package io.wondrous.sns.battles

import javax.inject.Inject

class BattleEndTimeResolver @Inject constructor()
