/*
 * Hands out the AATPresenter object through a no-argument function, for code that takes a
 * presenter supplier rather than the object itself.
 */
package com.rensavik.android.discover.guys

import com.rensavik.android.ads.AATPresenter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object AdPresenterProvider : kotlin.jvm.internal.Lambda<AATPresenter>(0), Function0<AATPresenter>{
    @org.jetbrains.annotations.NotNull
    override fun invoke(): AATPresenter{
        return AATPresenter
    }
}
