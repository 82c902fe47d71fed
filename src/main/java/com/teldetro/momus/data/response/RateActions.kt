/*
 * One rating entry: a star value and its action strings.
 */
package com.teldetro.momus.data.response

data class RateActions(
    val star: String? = null,
    val actions: List<String> = listOf()
)
