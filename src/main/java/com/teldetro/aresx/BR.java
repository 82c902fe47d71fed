/*
 * Holds one public static final int constant, _all, with the value 0.
 */
package com.teldetro.aresx;

public class BR {
  public static final int _all = 0;
}
