/*
 * Declares a singleton object with an empty body and no members.
 */
package com.google.accompanist.glide

object GlidePainterDefaults {

}
