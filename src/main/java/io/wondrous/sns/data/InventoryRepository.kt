/*
 * Declares inventory access: a Resource-wrapped update stream, a reload that returns nothing, the
 * current user's or another user's inventory, and public inventories singly or in bulk.
 */
package io.wondrous.sns.data

import io.reactivex.Observable
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.Resource

interface InventoryRepository {

    fun forceReload()

    fun inventoryUpdates(): Observable<Resource<UserInventory>>

    /**
     * sku is a Set, so a repeated SKU collapses to one entry.
     */
    fun getUserInventory(@TmgUserId userId: String, sku: Set<String>): Observable<UserInventory>

    fun getUserInventory(): Observable<UserInventory>

    /**
     * The result map is keyed by TmgUserId strings.
     */
    fun getPublicInventories(userIds: List<String>): Observable<Map<String, UserInventory>>

    fun getPublicInventory(userId: String): Observable<UserInventory>
}
