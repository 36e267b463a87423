package com.rensavik.android.features.chat

import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Wraps around the expanding bottomsheet
 */
class ChatBottomSheetDialogWrapper(val plusDrawer: BottomSheetDialog)
