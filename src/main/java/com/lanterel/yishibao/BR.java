/*
 * Integer ids that data binding uses to refer to layout variables.
 */
package com.lanterel.yishibao;

public class BR {
  public static final int _all = 0;

  public static final int viewClick = 1;

  public static final int viewModel = 2;
}
