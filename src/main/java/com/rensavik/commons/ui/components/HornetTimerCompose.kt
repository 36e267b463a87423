/*
 * Shows a second count as a small text label inside a rounded, semi-transparent pill. A null count
 * shows a placeholder instead. The composable keeps no state, so the label changes only when the
 * caller recomposes it with a new value.
 */
package com.rensavik.commons.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.utils.TimeFormattingUtils

object HornetTimerCompose {

    /**
     * Default colors come from resources, with the background being black at 30 percent alpha.
     */
    @Composable
    fun display(modifier: Modifier, seconds: Long?, textColor: Color = colorResource(id = R.color.white), backgroundColor: Color = colorResource(id = R.color.black).copy(alpha = 0.3F)) {
        // The `true` flag is passed to the shared formatter; the placeholder skips formatting
        // entirely.
        val timerText = if (seconds == null) "--:--" else TimeFormattingUtils.convertSecondsToMinuteDisplay(seconds, true)
        // `RoundedCornerShape(50)` is 50 percent, giving pill ends; the background is applied
        // before padding so the padding sits inside the colored area.
        Box(
            modifier = modifier.background(backgroundColor, shape = RoundedCornerShape(50)).padding(horizontal = 3.dp, vertical = 2.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The 30dp minimum width with centered text keeps very short labels from shrinking the
            // pill below that width.
            Text(
                timerText,
                modifier = Modifier.defaultMinSize(minWidth = 30.dp),
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
