/*
 * Repository with one local source and an optional remote source, both typed to the same model and
 * key types.
 */
package com.rensavik.commons.base.data

import com.rensavik.commons.net.ApiService

abstract class TypedHornetRepository<DataType : StableModel<KeyType>, KeyType>(
    localDataSource: LocalDataSource<DataType>,
    remoteDataSource: TypedRemoteDataSource<DataType, out ApiService, KeyType>?
) : HornetRepository(localDataSource, remoteDataSource)
