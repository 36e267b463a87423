/*
 * Adapts a Kotlin lambda to Android's Animation.AnimationListener, running it only when the
 * animation ends and ignoring start and repeat events.
 */
package com.rensavik.android.discover.guys.profile.edit.abstracts

import android.view.animation.Animation

class OnAnimationEndListener(val execute: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
        execute()
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
