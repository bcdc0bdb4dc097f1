package com.peldafen.base;

public class Utils {

  /**
   * True when the string is neither null nor empty.
   */
  public static boolean notNull(String value) {
    return value != null && !value.isEmpty();
  }
}
