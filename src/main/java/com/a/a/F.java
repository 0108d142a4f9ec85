/*
 * RelativeLayout subclass that only stores one C, read and replaced through the two a methods.
 */
package com.a.a;

import android.widget.RelativeLayout;

final class F extends RelativeLayout {
   private C a;

   final C a() {
      return this.a;
   }

   final void a(C listener) {
      this.a = listener;
   }

   protected F() {
      super(null);
   }
}
