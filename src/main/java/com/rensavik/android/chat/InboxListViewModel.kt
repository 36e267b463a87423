/*
 * Declares an empty ViewModel for the inbox list, with no state.
 */
package com.rensavik.android.chat

import androidx.lifecycle.ViewModel

class InboxListViewModel : ViewModel() {
}
