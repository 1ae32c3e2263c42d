/*
 * Binding variable ids 0, 1 and 2, which InnerBrLookup maps back to these same names.
 */
package com.miretia;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;
}
