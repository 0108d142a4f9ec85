/*
 * Runnable bound to a D and a String; run constructs a d(101) and calls D.access$1700 on the
 * owner.
 */
package com.a.a;

final class k implements Runnable {
   private D b;
   private String a;

   k(D owner, String key) {
      this.b = owner;
      this.a = key;
   }

   @Override
   public final void run() {      
      new d(101);
      String value = a;
      if (D.access$1700(b) != null){
         D.access$1700(b);
      }
   }
}
