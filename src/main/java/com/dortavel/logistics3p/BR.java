/*
 * Integer ids for bindable property names, with _all at zero, read by the mapper's id-to-name
 * table.
 */
package com.dortavel.logistics3p;

public class BR {
  public static final int _all = 0;

  public static final int partner = 1;

  public static final int rating = 2;

  public static final int ratingValue = 3;

  public static final int viewModel = 4;
}
