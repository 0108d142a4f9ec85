/*
 * Keeps a map built as an x and hands out copies of its entries under the object lock.
 */
package com.a.a;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final class l {
   private LinkedHashMap a;
   int b = 100;

   l() {
      // Sized so b entries fit under the 0.75 load factor: ceil(100 / 0.75) + 1 = 134 + 1 = 135.
      int i = (int) Math.ceil(b / 0.75F) + 1;
      a = new x(this, i, 0.75F);
   }

   final synchronized List a() {
      return new ArrayList(a.entrySet());
   }
}
