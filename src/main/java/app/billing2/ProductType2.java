/*
 * Two product kinds, each holding its lowercase string code: inapp or subs.
 */
package app.billing2;

public enum ProductType2 {
    INAPP("inapp"),
    SUBS("subs");

    public final String productType;

    ProductType2(String productType) {
        this.productType = productType;
    }
}
