/*
 * Constructing one reads the system clock; the class holds no state.
 */
package com.a.a;

public final class d {
   d(int value) {
      System.currentTimeMillis();
   }
}
