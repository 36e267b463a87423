package com.selmemex.ats.testmode

import com.selmemex.ats.bloomfilters.BloomFilterCache
import com.selmemex.ats.bloomfilters.BloomFilterNetworkProvider
import com.selmemex.ats.bloomfilters.BloomFilterProvider
import com.selmemex.ats.model.BloomFilterData
import com.selmemex.ats.model.BloomFilterSyncStatus
import com.selmemex.ats.model.DealIDStatus
import com.selmemex.ats.storage.ConfigurationStorage
import com.selmemex.ats.util.copyTo
import com.selmemex.ats.util.logD
import java.io.File
import java.io.InputStream

/**
 * The TestModeBloomFilterProvider is an implementation of
 * the abstract [BloomFilterProvider] that is used to assist us
 * in testing the SDK in isolated scenarios.
 *
 * Instead of downloading or updating bloom filters, this provider
 * uses a fixed bloom filter that is copied from the assets.
 *
 * @param bloomFilterNetworkProvider [BloomFilterNetworkProvider]
 * provides the directory where the bloom filter file is stored.
 *
 * @param bloomFilterCache [BloomFilterCache] is passed to [BloomFilterProvider].
 *
 * @param configurationStorage [ConfigurationStorage] provides the context
 * used to read the bloom filter file from the assets.
 */
internal class TestModeBloomFilterProvider(
    bloomFilterNetworkProvider: BloomFilterNetworkProvider?,
    bloomFilterCache: BloomFilterCache?,
    configurationStorage: ConfigurationStorage?
) : BloomFilterProvider(
    bloomFilterNetworkProvider, bloomFilterCache, configurationStorage
) {
    override suspend fun getAllBloomFilters(): List<BloomFilterData> {
        // The path is built by string concatenation. If the network provider or its fileDir is
        // null, the path starts with the text "null", so the lookup is a relative path.
        val filter = File(
            (bloomFilterNetworkProvider?.fileDir
                .toString() + File.separator + "1000-hashed-binary.filter")
        )
        // Only the single fixed filter is reported, and only after downloadBloomFilters has copied
        // it. Before that the list is empty.
        return if (filter.exists()) {
            listOf(
                BloomFilterData(
                    bloomFilterId = "11111",
                    cdnPath = filter.path,
                    fileName = "1000-hashed-binary.filter",
                    status = "active",
                    fileVersion = 1,
                    createdAt = 3726935034000,
                    bloomFilterHash = "110cced9-926f-4368-b298-824d10bb6277",
                    keyCount = 1000,
                    filterSize = 780,
                    expiryDate = 1675712634000,
                    fpRate = 0.95,
                    distributionType = "SelmeMex"
                )
            )
        } else {
            emptyList()
        }
    }

    /**
     * Uses the same ID as bloomFilterId in getAllBloomFilters, so the one deal maps to the one
     * filter.
     */
    override suspend fun getActiveDealIds() = arrayListOf("11111")

    override suspend fun downloadBloomFilters() {
        var inputStream: InputStream? = null
        try {
            // If the asset is missing, open throws. The exception is logged below and no file is
            // written.
            inputStream = configurationStorage?.context?.assets?.open(
                "1000-hashed-binary.filter"
            )
            val testModeFile = File(bloomFilterNetworkProvider?.fileDir, "1000-hashed-binary.filter")
            // When fileDir is null, this comparison is false, so no directory is created. mkdir
            // makes only the last level, so the parent must already exist.
            if (bloomFilterNetworkProvider?.fileDir?.exists() == false) {
                bloomFilterNetworkProvider?.fileDir?.mkdir()
            }

            copyTo(testModeFile, inputStream)
        } catch (e: Exception) {
            logD(this, "Error while reading file in test mode: ${e.message}")
        } finally {
            // Runs on success and on failure. inputStream stays null if open failed.
            inputStream?.close()
        }
    }

    /**
     * Checks the same path as getAllBloomFilters. The file's presence is the only input to the
     * sync and deal statuses below.
     */
    fun isBloomFilterFileDownloaded(): Boolean {
        val filter = File(
            (bloomFilterNetworkProvider?.fileDir
                .toString() + File.separator + "1000-hashed-binary.filter")
        )
        return filter.exists()
    }

    override suspend fun getBloomFilterSyncStatus(force: Boolean): BloomFilterSyncStatus {
        return if (isBloomFilterFileDownloaded()) {
            BloomFilterSyncStatus.FULL
        } else {
            BloomFilterSyncStatus.PARTIAL
        }
    }

    override suspend fun areNewBloomFiltersAvailable(bloomFilters: List<BloomFilterData>?): Boolean {
        // Ignores the given list. New filters are reported until the file has been copied, then
        // never again.
        return !isBloomFilterFileDownloaded()
    }

    override suspend fun getDealIDStatus(ignoreDates: Boolean): DealIDStatus {
        return if (isBloomFilterFileDownloaded()) {
            DealIDStatus.FULL
        } else {
            DealIDStatus.PARTIAL
        }
    }
}
