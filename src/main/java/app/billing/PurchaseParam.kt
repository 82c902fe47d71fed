/*
 * Holds one coin purchase's product type, coin amount, order id and SKU.
 */
package app.billing

data class PurchaseParam( val type: CoinProductType, val coinToPurchase: Int, val orderId: String, val sku: String) {
    /**
     * Labels the output "Param" instead of the class name.
     */
    override fun toString(): String =
        "Param(type=$type, coinToPurchase=$coinToPurchase, orderId=$orderId, sku=$sku)"
}
