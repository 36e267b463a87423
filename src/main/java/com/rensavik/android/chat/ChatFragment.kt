package com.rensavik.android.chat

/** Maximum number of recent photos the user can select. */
const val MAX_RECENT_PHOTO = 10
