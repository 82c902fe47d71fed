/*
 * Contract for running a Runnable on behalf of a given product type.
 */
package app.billing2;

public interface BillingCallback {
    void runAsync(ProductType2 productType2, Runnable runnable);

}
