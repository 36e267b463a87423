/*
 * Keeps a fixed set of parameterless composable lambdas as JVM fields on one singleton object, so
 * callers can pass the same instance each time instead of building a new one. Two of them render
 * the whole inbox toolbar. Three draw toolbar icons from drawable resources, and one shows the
 * localized mark-all-as-read label.
 */
package com.rensavik.android.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.commons.ui.theme.LocalPalette

object `ComposableSingletons$InboxToolbarComposableKt` {
  @JvmField
  val `_lambda$_1590741930`: @Composable () -> Unit = {
    InboxToolbarComposable()
  }

  @JvmField
  val `_lambda$_918401300`: @Composable () -> Unit = {
    InboxToolbarComposable()
  }

  /**
   * The logo gets only 12 dp of start padding and no size modifier, so it is drawn at its
   * drawable's intrinsic dimensions.
   */
  @JvmField
  val `_lambda$_2036922820`: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_hornet_logo_orange), contentDescription = "", modifier = Modifier.padding(start = 12.dp))
  }

  @JvmField
  val `lambda$707763371`: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_inbox_private_gallery), contentDescription = "", modifier = Modifier.size(32.dp))
  }

  /**
   * The menu-dots icon is tinted with text01 from the current LocalPalette, so its colour follows
   * whichever palette is provided higher in the composition.
   */
  @JvmField
  val `_lambda$_1204318841`: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_menu_dots_black), contentDescription = "", modifier = Modifier.size(32.dp), colorFilter = ColorFilter.tint(LocalPalette.current.text01))
  }

  @JvmField
  val `lambda$1639100808`: @Composable () -> Unit = {
    Text(stringResource(R.string.chat_mark_all_as_read))
  }
}
