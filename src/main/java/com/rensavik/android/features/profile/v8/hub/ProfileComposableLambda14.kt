/*
 * Holds the arguments for one of two composables, ProfileAboutItem or
 * BoostMomentButtonOnCreateComposable, and calls it with a given composer. The constructor used
 * fixes which one is called by recording it in classId, and it stores the text or the callback in
 * the shared argument field. On each call the captured changed flags get their lowest bit set
 * before going through updateChangedFlags, and defaultFlags pass through unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.profile.v8.hub

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.rensavik.android.features.boost.boost_moment.BoostMomentButtonOnCreateComposable

class ProfileComposableLambda14 : Function2<Composer, Int, Unit> {
    /**
     * 0 means ProfileAboutItem and any other value means the boost button; only the two
     * constructors set it, to 0 or 1.
     */
    val classId: Int
    val modifier: Modifier
    val number: Int
    // Text of the about item, or the callback of the boost button
    val argument: Any
    val flag: Boolean
    val changedFlags: Int
    val defaultFlags: Int

    constructor(number: Int, changedFlags: Int, defaultFlags: Int, modifier: Modifier, text: String, flag: Boolean) {
        this.classId = 0
        this.modifier = modifier
        this.number = number
        this.argument = text
        this.flag = flag
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    constructor(
        modifier: Modifier,
        number: Int,
        flag: Boolean,
        callback: Function1<String, Unit>,
        changedFlags: Int,
        defaultFlags: Int
    ) {
        this.classId = 1
        this.modifier = modifier
        this.number = number
        this.flag = flag
        this.argument = callback
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        // The casts below hold because each constructor pairs its classId with the matching
        // argument type.
        if (classId != 0) {
            BoostMomentButtonOnCreateComposable(
                modifier,
                number,
                flag,
                argument as Function1<String, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        } else {
            ProfileAboutItem(
                modifier,
                number,
                argument as String,
                flag,
                composer,
                updateChangedFlags(changedFlags or 1),
                defaultFlags
            )
        }
    }
}
