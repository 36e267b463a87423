package com.rensavik.android.views

import android.view.KeyEvent

interface EditTextKeyListener {
  /**
   * Receives each key event the input method sends to a KeyListeningEditText, before the editor
   * handles it; returning true consumes the event.
   */
  fun onKeyEvent(event: KeyEvent?): Boolean
}
