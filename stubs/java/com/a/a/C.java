/*
 * Stand-in for the analytics SDK's ad event listener (com.a.a.C).
 */
package com.a.a;

interface C {
   void a(v event);
}
