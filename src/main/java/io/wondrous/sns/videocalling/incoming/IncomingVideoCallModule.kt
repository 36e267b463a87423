/*
 * Empty Dagger module for incoming calls; the private constructor prevents instances.
 */
package io.wondrous.sns.videocalling.incoming

import dagger.Module

@Module
class IncomingVideoCallModule private constructor()
