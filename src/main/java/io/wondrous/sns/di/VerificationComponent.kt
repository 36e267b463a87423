/*
 * Dagger component that exposes the verification app info, data component, navigator, permission
 * and repository. It is created through builder(): appInfo is bound as an instance, and the
 * SnsDataComponent is passed through its own setter.
 */
package io.wondrous.sns.di

import com.selvetor.verification.VerificationRepository
import com.selvetor.verification.appinfo.VerificationAppInfo
import com.selvetor.verification.navigation.VerificationNavigator
import com.selvetor.verification.permission.VerificationPermission

import io.wondrous.sns.data.di.SnsDataComponent

import kotlin.jvm.JvmStatic

import dagger.BindsInstance
import dagger.Component

@Component
interface VerificationComponent {
    fun appInfo(): VerificationAppInfo

    fun dataComponent(): SnsDataComponent

    fun navigator(): VerificationNavigator

    fun permission(): VerificationPermission

    fun repository(): VerificationRepository

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun appInfo(appInfo: VerificationAppInfo): Builder

        fun dataComponent(dataComponent: SnsDataComponent): Builder

        fun build(): VerificationComponent
    }

    companion object {
        /**
         * Each call returns a new DaggerVerificationComponent.Builder.
         */
        @JvmStatic
        fun builder(): Builder = DaggerVerificationComponent.Builder()
    }
}
