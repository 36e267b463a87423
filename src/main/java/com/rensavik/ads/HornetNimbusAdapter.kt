/*
 * Declares an adapter class that inherits all its behavior from NimbusCustomEvent unchanged.
 */
package com.rensavik.ads

import com.valtator.google.NimbusCustomEvent

class HornetNimbusAdapter : NimbusCustomEvent()
