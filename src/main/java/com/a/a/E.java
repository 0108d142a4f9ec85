/*
 * Holds one record read from a DataInput in a fixed field order, and renders it as text with its
 * byte array hex-encoded.
 */
package com.a.a;

import java.io.DataInput;
import java.io.IOException;

final class E extends o {
   long a;
   long b;
   String c;
   String d;
   long e;
   Long f;
   byte[] g;

   E() {
   }

   E(DataInput input) throws IOException {
      a(input);
   }

   // Hex-encodes the given bytes in upper case.
   private static String a(byte[] bytes) {
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < bytes.length; i++) {
         // Shift binds tighter than &, so this takes the high nibble, and the mask drops sign
         // extension: byte 0xAB (-85) >> 4 is -6, & 0xF gives 10, which becomes 'A' (10 + 65 -
         // 10).
         int j = 0xF & bytes[i] >> 4;
         if (j < 10)
            builder.append((char) (j + 48));
         else
            builder.append((char) (j + 65 - 10));
         j = 0xF & bytes[i];
         if (j < 10)
            builder.append((char) (j + 48));
         else
            builder.append((char) (j + 65 - 10));
      }
      return builder.toString();
   }

   /**
    * The stream must hold two longs, two UTF strings (d before c), two longs, then a one-byte
    * length from 0 to 255 and that many bytes; a short stream ends in EOFException.
    */
   private void a(DataInput input) throws IOException {
      a = input.readLong();
      b = input.readLong();
      d = input.readUTF();
      c = input.readUTF();
      e = input.readLong();
      f = input.readLong();
      g = new byte[input.readUnsignedByte()];
      input.readFully(g);
   }

   @Override
   public final String toString() {
      return "ad {id=" 
             + a 
             + ", name='" 
             + d
             + "', cookie: '" 
             + a(g) 
             + "'}";
   }
}
