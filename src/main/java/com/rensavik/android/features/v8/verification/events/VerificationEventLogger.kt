/*
 * Has no behavior of its own: it delegates every IHornetEventLogger call to a HornetEventLogger.
 */
package com.rensavik.android.features.v8.verification.events

import com.rensavik.android.features.events.HornetEventLogger
import com.rensavik.android.features.events.IHornetEventLogger

class VerificationEventLogger(
    logger: HornetEventLogger = HornetEventLogger(),
) : IHornetEventLogger by logger
