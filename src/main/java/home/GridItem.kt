package home

/**
 * One entry of the "You might like" grid: a liked series ([Likes]) or one of the rows put between
 * them ([Listed], [Searched], [Watched]).
 */
sealed class GridItem
