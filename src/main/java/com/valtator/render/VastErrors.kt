package com.valtator.render

import com.valtator.util.Macro

/**
 * Fire an error for any error codes defined in [VastError], [macros] can be passed to replace any parameters
 * in the tracker urls.
 *
 * The [Macro.errorCode] macro is filled in from the given [error].
 */
public fun VastDocument.fireError(error: VastError, macros: Map<Macro, String> = emptyMap()) {
    // errorCode is added last, so it replaces any errorCode in macros. With no error handlers,
    // nothing is fired.
    ad?.inlineAd?.errorHandlers?.fireEvents(
        eventName = error.name,
        macros = macros + mapOf(Macro.errorCode to error.errorCode.toString())
    )
}
