/*
 * Maps a trigger for the image source to a bitmap stream that is always empty.
 */
package com.meetme.broadcast.sources

import android.graphics.Bitmap

import io.reactivex.Observable

internal class InternalImageSourceInitLambda1(
    private val source: InternalImageSource
) : (Unit) -> Observable<Bitmap> {
    override fun invoke(trigger: Unit): Observable<Bitmap> = Observable.empty()
}
