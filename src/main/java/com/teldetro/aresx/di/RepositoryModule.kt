/*
 * Exposes NetworkRepositoryImpl only through its NetworkRepository interface, backed by the given
 * API service; each call builds a new repository.
 */
package com.teldetro.aresx.di

import com.teldetro.aresx.network.data.apiservice.NetworkApiService
import com.teldetro.aresx.network.repository.NetworkRepository
import com.teldetro.aresx.network.repository.NetworkRepositoryImpl

class RepositoryModule {
    fun provideNetworkRepository(
        apiService: NetworkApiService
    ): NetworkRepository {
        return NetworkRepositoryImpl(apiService)
    }
}
