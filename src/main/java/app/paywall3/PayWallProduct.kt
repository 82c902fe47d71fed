/*
 * Pairs an optional RevenueCat StoreProduct with a template product of some ProductItem2 subtype,
 * so store data may be absent while the template entry remains. Both properties are read-only, so
 * copy is how an instance is updated: it builds a new one, replacing either part by name and
 * keeping the other.
 */
package app.paywall3

import com.revenuecat.purchases.models.StoreProduct

class PayWallProduct<T : ProductItem2> {

    val storeProduct: StoreProduct?
    val templateProduct: T

    constructor(storeProduct: StoreProduct?, templateProduct: T) {
        this.storeProduct = storeProduct
        this.templateProduct = templateProduct
    }

    fun copy(storeProduct: StoreProduct? = this.storeProduct, templateProduct: T = this.templateProduct): PayWallProduct<T> =
        PayWallProduct(storeProduct, templateProduct)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The type argument is erased at runtime, so the check uses a star projection; two
        // products with equal parts compare equal whatever T each was declared with.
        if (other !is PayWallProduct<*>) return false

        if (storeProduct != other.storeProduct) return false
        if (templateProduct != other.templateProduct) return false

        return true
    }

    override fun hashCode(): Int {
        // A missing StoreProduct hashes as 0, leaving the template hash as the only part that
        // differs between such entries.
        var result = storeProduct?.hashCode() ?: 0
        result = 31 * result + templateProduct.hashCode()
        return result
    }

    override fun toString(): String {
        return "PayWallProduct(storeProduct=$storeProduct, templateProduct=$templateProduct)"
    }
}
