/*
 * Stand-in for the analytics SDK's base of stored records (com.a.a.o), which E extends.
 */
package com.a.a;

abstract class o {
}
