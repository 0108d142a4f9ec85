/*
 * Stand-in for the analytics SDK's ad launch request (com.a.a.p): the fields that A reads.
 */
package com.a.a;

import android.content.Context;

final class p {
   String a;
   Context b;
   C c;
   D d;
}
