/*
 * Defines the view contract for the bottom sheet by extending HornetBottomContract.
 */
package com.rensavik.android.user_video.create.ai_music

import com.rensavik.android.commons.components.bottom_sheet.HornetBottomContract

interface AiMusicBottomSheetContract : HornetBottomContract {
}
