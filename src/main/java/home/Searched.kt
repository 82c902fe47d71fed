/*
 * GridItem case with an untyped list; elements may be null.
 */
package home

data class Searched(val list: List<Any?>) : GridItem()
