package app.paywall3

/**
 * A backend template entry that a [PayWallProduct] pairs with its store product.
 */
interface ProductItem2

/** A coin package template. */
interface ProductItem : ProductItem2

/** A membership template. */
interface FooterItem : ProductItem2
