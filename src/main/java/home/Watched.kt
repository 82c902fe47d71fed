/*
 * GridItem case holding a list of any values, nulls allowed.
 */
package home

data class Watched(val list: List<Any?>) : GridItem()
