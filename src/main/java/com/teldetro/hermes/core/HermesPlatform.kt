/*
 * Lists the push platforms, each printing as its lowercase string value.
 */
package com.teldetro.hermes.core

enum class HermesPlatform(
    private val value: String
) {
    ANDROID("android"),
    HUAWEI("huawei");

    override fun toString() = value
}
