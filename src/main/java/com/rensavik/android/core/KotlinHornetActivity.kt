package com.rensavik.android.core

/**
 * Kotlin-side base for the legacy [HornetActivity] screens.
 */
abstract class KotlinHornetActivity : HornetActivity()
