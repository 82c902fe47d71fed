/*
 * GridItem case wrapping a single Series, unlike the list-carrying cases.
 */
package home

import app.model3.Series

data class Likes(val item: Series) : GridItem()
