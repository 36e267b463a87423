/*
 * Turns an awards-list request into an RxJava Single. On subscription it asks the interactor's
 * awards interactor for award types and passes a callback that carries the video id, page, page
 * size and emitter.
 */
package com.rensavik.android.user_video

import com.rensavik.android.features.awards.get_awards.UserAwardsList
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

class AwardsListSubscriber(private val interactor: UserVideoInteractor,
                           private val videoId: String,
                           private val page: Int,
                           private val perPage: Int):
        SingleOnSubscribe<UserAwardsList> {

    override fun subscribe(emitter: SingleEmitter<UserAwardsList>) {
        // A non-numeric videoId makes toLong() throw here, and Single.create routes that to
        // onError. The empty second lambda does nothing.
        interactor.awardsInteractor.getAwardsTypes(UserVideoAwardsListCallback(interactor, videoId.toLong(), page, perPage, emitter), {})
    }

}
