/*
 * Shows an error dialog as a full-screen scrim at 60% black, with a white card centered on it that
 * holds an optional title, an optional message and one to three text buttons aligned to the end.
 * Tapping the scrim calls onDismiss if one is given, while the card consumes its own taps so they
 * never reach the scrim. Buttons are laid out tertiary, secondary, then primary, so the primary
 * one sits at the far end. Each label is paired with the lambda it runs through bounceClick.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.primaryColor

@Composable
fun FullScreenErrorDialogComposable(
  modifier: Modifier = Modifier,
  title: String?,
  message: String?,
  primaryAction: Pair<String, () -> Unit>,
  secondaryAction: Pair<String, () -> Unit>? = null,
  tertiaryAction: Pair<String, () -> Unit>? = null,
  onDismiss: (() -> Unit)? = null
) {
  Box(
    modifier = modifier
      .clickable {
        // With onDismiss null the scrim still takes the tap but does nothing, so taps outside the
        // card have no effect.
        onDismiss?.invoke()
      }
      .background(Color.Black.copy(alpha = 0.6f))
      .fillMaxSize()
  ) {
    // Modifiers apply in order, so the first padding leaves a 24 dp margin outside the white
    // background and the second adds 20 dp of spacing inside it.
    Column(
      modifier = Modifier
        .clickable {
          // Consume clicks to prevent touch-through
        }
        .align(Alignment.Center)
        .fillMaxWidth()
        .padding(24.dp)
        .background(Color.White)
        .padding(20.dp),
      verticalArrangement = Arrangement.Top,
    ) {
      // A null title or message is skipped entirely rather than shown as empty text.
      title?.let {
        Text(
          text = it,
          color = Color.Black,
          fontSize = 20.sp,
          fontWeight = FontWeight.Medium,
        )
      }

      message?.let {
        Text(
          text = it,
          color = Color.Black,
          fontSize = 14.sp,
          modifier = Modifier.padding(top = 8.dp),
        )
      }

      Row(
        modifier = Modifier
          .align(Alignment.End)
          .padding(top = 24.dp, end = 8.dp),
        verticalAlignment = Alignment.Top,
      ) {
        tertiaryAction?.let { (label, tertiaryAction) ->
          Text(
            text = label,
            modifier = Modifier
              .padding(end = 24.dp)
              .bounceClick {
                tertiaryAction.invoke()
              },
            color = primaryColor,
          )
        }

        secondaryAction?.let { (label, action) ->
          Text(
            text = label,
            modifier = Modifier
              .padding(end = 24.dp)
              .bounceClick {
                action.invoke()
              },
            color = primaryColor,
          )
        }

        val (label, action) = primaryAction
        Text(
          text = label,
          modifier = Modifier.bounceClick {
            action.invoke()
          },
          color = primaryColor,
        )
      }
    }
  }
}
