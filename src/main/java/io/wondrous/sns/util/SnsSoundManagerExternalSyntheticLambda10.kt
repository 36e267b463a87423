/*
 * Serves as Predicate, Consumer and Function, and the same id can mean a different branch in each
 * method. Most branches call the wrapped function with the value. Consumer ids 1 and 4 and up, and
 * Function ids 4 to 9, instead pass the value and the function to static helpers on metadata,
 * config, media, reward, profile, gifts, inventory and tags classes.
 */
package io.wondrous.sns.util

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.api.tmg.metadata.TmgMetadataApi
import io.wondrous.sns.data.TmgConfigRepository
import io.wondrous.sns.data.TmgMediaRepository
import io.wondrous.sns.data.TmgRewardRepository
import io.wondrous.sns.data.common.TmgProfileStorage
import io.wondrous.sns.data.economy.TmgGiftsRepository
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.parse.ParseTagsDataSource

class SnsSoundManagerExternalSyntheticLambda10(private val function: (Any?) -> Any?, private val id: Int) : Predicate<Any?>, Consumer<Any?>, Function<Any?, Any?> {
	override fun accept(value: Any?) {
		when (id) {
			0 -> function(value)
			// Here id 1 goes through a TmgMetadataApi helper, while id 1 in apply calls the
			// function directly.
			1 -> TmgMetadataApi.`$r8$lambda$HdiDqH_CU1VLEJPCqNNTpckYzPM`(value, function)
			2 -> function(value)
			3 -> function(value)
			else -> ParseTagsDataSource.`$r8$lambda$fpUGozQODHwJ_xkXWmJFeO8TNWU`(value, function)
		}
	}

	override fun apply(value: Any?): Any? {
		when (id) {
			0 -> return function(value)
			1 -> return function(value)
			2 -> return function(value)
			3 -> return function(value)
			// Ids 4 to 9 pass both the value and the function to each class's helper and return
			// its result unchanged.
			4 -> return TmgConfigRepository.`$r8$lambda$x43Braz4HGVNq6hTz37KSWawjGM`(value, function)
			5 -> return TmgMediaRepository.`$r8$lambda$TgnJhQyFBrG6sJ0QDsrlGWszVHI`(value, function)
			6 -> return TmgRewardRepository.`$r8$lambda$PHUwllVtR5lGtm8uyqY41Im2Lvw`(value, function)
			7 -> return TmgProfileStorage.`$r8$lambda$xWdmr8YDhdKUyMxAZPKLG39dILg`(value, function)
			8 -> return TmgGiftsRepository.`$r8$lambda$VKTC_lEHQJAZcuHuJ2Y9_3W_TTE`(value, function)
			9 -> return TmgInventoryRepository.`$r8$lambda$GgDgR5LP_VcPhXsL79KQxGjTgsY`(value, function)
			10 -> return function(value)
			11 -> return function(value)
			12 -> return function(value)
			13 -> return function(value)
			14 -> return function(value)
			15 -> return function(value)
			else -> return function(value)
		}
	}

	/**
	 * Both branches cast the function's result to Boolean, so a function that returns anything
	 * else throws ClassCastException.
	 */
	override fun test(value: Any?): Boolean {
		when (id) {
			0 -> return function(value) as Boolean
			else -> return function(value) as Boolean
		}
	}
}
