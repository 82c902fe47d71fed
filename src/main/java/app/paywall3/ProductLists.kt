/*
 * Holds paired products as three lists: store memberships, zotlo memberships and packages.
 */
package app.paywall3

class ProductLists(
    val memberships: List<PayWallProduct<MembershipProduct>>,
    val zotloMemberships: List<PayWallProduct<MembershipProduct>>,
    val packages: ArrayList<PayWallProduct<PackageProduct>>
)
