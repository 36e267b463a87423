package io.wondrous.sns.videocalling.incoming

import sns.dagger.Module

/**
 * Private constructor keeps this module from being instantiated.
 */
@Module
class IncomingVideoCallModule private constructor()
