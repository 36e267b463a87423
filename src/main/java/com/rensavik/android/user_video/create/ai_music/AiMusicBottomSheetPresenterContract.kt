/*
 * Declares an empty contract interface for the sheet's presenter.
 */
package com.rensavik.android.user_video.create.ai_music

interface AiMusicBottomSheetPresenterContract {
}
