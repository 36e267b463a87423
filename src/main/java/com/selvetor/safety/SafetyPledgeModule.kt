package com.selvetor.safety

import sns.dagger.Module

/**
 * Contributes no bindings; dependencies come from injectable constructors.
 */
@Module
object SafetyPledgeModule
