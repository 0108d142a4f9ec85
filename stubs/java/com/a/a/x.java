/*
 * Stand-in for the analytics SDK's bounded map (com.a.a.x): in access order, it drops the eldest
 * entry once it holds more than its owner's b entries.
 */
package com.a.a;

import java.util.LinkedHashMap;
import java.util.Map;

final class x extends LinkedHashMap {
   private l a;

   x(l owner, int capacity, float loadFactor) {
      super(capacity, loadFactor, true);
      this.a = owner;
   }

   @Override
   protected final boolean removeEldestEntry(Map.Entry eldest) {
      return size() > a.b;
   }
}
