/*
 * Names four data categories; ordinals follow declaration order, with USER_DATA as 0.
 */
package app.data;

public enum DataCategory {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
     CUSTOM_EVENTS
}
