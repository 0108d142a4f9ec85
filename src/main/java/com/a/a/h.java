/*
 * Plain holder for a single String field, set and read directly.
 */
package com.a.a;

final class h {
   String a;

   h() {
   }
}
