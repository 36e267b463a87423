package com.selvetor.safety

import dagger.Module

/**
 * Contributes no bindings; dependencies come from injectable constructors.
 */
@Module
object SafetyPledgeModule
