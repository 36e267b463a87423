/*
 * Defines a presenter for the sheet, built on HornetBottomSheetPresenter with the client from
 * HornetApiClientImpl.getInstance(context). It exposes view and router as properties. If the
 * caller omits userVideoInteractor, it defaults to UserVideoInteractor.getInstance(context), and a
 * track style may be passed as null.
 */
package com.rensavik.android.user_video.create.ai_music

import android.content.Context
import com.rensavik.android.commons.components.bottom_sheet.HornetBottomSheetPresenter
import com.rensavik.android.models.net.video.MusicTrackStyle
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.user_video.UserVideoInteractor
import io.reactivex.rxjava3.disposables.Disposable

class AiMusicPresenter constructor(context: Context,
                                   val view: AiMusicBottomSheetContract,
                                   val router: Router,
                                   sessionId: String,
                                   userVideoInteractor: UserVideoInteractor = UserVideoInteractor.getInstance(context),
                                   videoPath: String,
                                   musicTrackStyle: MusicTrackStyle?
) : HornetBottomSheetPresenter(context, HornetApiClientImpl.getInstance(context) ) {


    init {

        val compositeDisposable = mutableListOf<Disposable>()
    }
}
