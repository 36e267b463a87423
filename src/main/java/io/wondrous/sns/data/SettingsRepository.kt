/*
 * Declares user settings: setting, toggling and watching hearts-enabled, plus nullable long values
 * stored by string key.
 */
package io.wondrous.sns.data

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import sns.option.Option

interface SettingsRepository {

    fun updateHeartsEnabled(enabled: Boolean): Single<Boolean>

    fun toggleHeartsEnabled(): Single<Boolean>

    fun isHeartsEnabled(): Observable<Boolean>

    /**
     * Option lets a missing value be emitted as an item rather than as null, which matches
     * setLong's nullable value.
     */
    fun getLong(key: String): Observable<Option<Long>>

    fun setLong(key: String, value: Long?): Completable

}
