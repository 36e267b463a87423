/*
 * Builds or fills a TextView with bio text and runs hashtagLinkifier on it, giving the linkifier
 * the callback wrapped together with a number. The constructor sets classId. With 0, invoke
 * inflates a new TextView from v8_bio_with_hashtag_textview, sets the text, applies the 18 wrapper
 * and then the 17 wrapper, and returns the new view. Any other classId treats p1 as an existing
 * TextView, applies only the 17 wrapper and returns Unit.
 */
package com.rensavik.android.features.profile.v8.hub

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.room.`RoomRawQuery$$ExternalSyntheticLambda0`

import com.rensavik.android.R
import com.rensavik.android.features.profile.utils.hashtagLinkifier

class ProfileComposableLambda8 : Function1<Any?, Any?> {
    val classId: Int
    val context: Context
    val text: String
    val callback: Function1<Any?, Any?>

    constructor(context: Context, text: String, callback: Function1<Any?, Any?>) {
        this.classId = 0
        this.context = context
        this.text = text
        this.callback = callback
    }

    constructor(text: String, context: Context, callback: Function1<Any?, Any?>) {
        this.classId = 1
        this.text = text
        this.context = context
        this.callback = callback
    }

    override fun invoke(p1: Any?): Any? {
        if (classId!=0){
            // Throws if p1 is null or not a TextView.
            val textView = p1 as TextView
            textView.text = text
            hashtagLinkifier(
                context,
                `RoomRawQuery$$ExternalSyntheticLambda0`(
                    callback,
                    17
                )
            ).into(textView)
            return Unit
        }
        val textView = LayoutInflater.from(context)
            .inflate(R.layout.v8_bio_with_hashtag_textview, null, false) as TextView
        textView.text = text
        hashtagLinkifier(
            context,
            `RoomRawQuery$$ExternalSyntheticLambda0`(
                callback,
                18
            )
        ).into(textView)
        hashtagLinkifier(
            context,
            `RoomRawQuery$$ExternalSyntheticLambda0`(
                callback,
                17
            )
        ).into(textView)
        return textView
    }
}
