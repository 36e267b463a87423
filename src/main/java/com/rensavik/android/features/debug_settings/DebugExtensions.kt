/*
 * Starts DebugShowContentActivity, passing the title and content as the "title" and "content"
 * intent extras.
 */
package com.rensavik.android.features.debug_settings

import android.app.Activity
import android.content.Intent

public fun Activity.showConfigContent(title:String, content: String): Unit {
  startActivity(Intent(this, DebugShowContentActivity::class.java).putExtra("title", title)
      .putExtra("content", content))
}
