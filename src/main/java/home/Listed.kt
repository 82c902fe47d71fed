/*
 * GridItem case carrying a list whose elements may be anything, including null.
 */
package home

data class Listed(val list: List<Any?>) : GridItem()
