package com.rensavik.android.views

interface EditTextKeyListener {
  /**
   * Single callback that receives no event argument; implementers choose the Boolean result.
   */
  fun onKeyEvent(): Boolean
}
