/*
 * Stand-in for the analytics SDK's ad event (com.a.a.v): its type and the ad space.
 */
package com.a.a;

final class v {
   final byte a;
   final String b;

   v(byte type, String space) {
      this.a = type;
      this.b = space;
   }
}
