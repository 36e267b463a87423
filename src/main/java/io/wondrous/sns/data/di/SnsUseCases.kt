/*
 * Exposes a component that supplies the VIP tier upgrade use case.
 */
package io.wondrous.sns.data.di

import io.wondrous.sns.inventory.UserVipTierUseCase

interface SnsUseCases {
    interface Component {
        fun vipTierUpgradeUseCase(): UserVipTierUseCase
    }
}
