/*
 * Implementations receive AresXConfigData through init and return a base API URL string.
 */
package com.teldetro.aresx.core.helper.config

interface AresXImplConfig {
    fun init(data: AresXConfigData)
    fun baseApiUrl(): String
}
