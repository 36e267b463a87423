/*
 * Empty Dagger module for video calls; its private constructor blocks instantiation.
 */
package io.wondrous.sns.videocalling

import dagger.Module

@Module
class VideoCallModule private constructor()
