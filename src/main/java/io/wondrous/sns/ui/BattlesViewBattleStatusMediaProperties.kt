/*
 * Declares an empty MediaProperties subtype with no members of its own.
 */
package io.wondrous.sns.ui

import sns.anim.scene.data.MediaProperties

class BattlesViewBattleStatusMediaProperties : MediaProperties()
