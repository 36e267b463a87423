/*
 * Holds a streamer's UserLevel and menu order, extending ToolsMenuItem directly rather than
 * GenericItem.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.data.model.levels.UserLevel

data class StreamerRank(
    val userLevel: UserLevel,
    override val order: Int
) : ToolsMenuItem()
