/*
 * Abstract base whose constructor takes a Session mapped from the JSON field "session".
 */
package com.rensavik.commons.net

import com.rensavik.commons.net.models.Session
import com.squareup.moshi.Json

abstract class SessionData(@Json(name = "session")session: Session)
