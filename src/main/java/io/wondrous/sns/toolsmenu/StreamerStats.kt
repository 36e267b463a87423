/*
 * Carries fan and diamond counts with menu order; diamonds are Long, fans Int.
 */
package io.wondrous.sns.toolsmenu

data class StreamerStats(
    val fansCount: Int,
    val diamondsCount: Long,
    override val order: Int
) : ToolsMenuItem()
