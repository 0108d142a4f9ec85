/*
 * MessageDigest that computes a CRC32 checksum, forwarding every update and reset to one CRC32 and
 * yielding a four-byte digest.
 */
package com.a.a;

import java.security.MessageDigest;
import java.util.zip.CRC32;

public final class e extends MessageDigest {
   private CRC32 a;

   public e() {
      super("CRC");
      a = new CRC32();
   }

   public final byte[] a() {
      return engineDigest();
   }

   @Override
   protected final byte[] engineDigest() {
      // Emits the 32-bit CRC high byte first: a value of 0x12345678 gives bytes 12 34 56 78, since
      // only bits 0 to 31 of the long are ever set.
      long value = a.getValue();
      return new byte[] { (byte) (int) (((-0x1) & value) >> 24), (byte) (int) (((0xFF0000) & value) >> 16),
            (byte) (int) (((0xFF00) & value) >> 8), (byte) (int) ((0xFF & value)) };
   }

   @Override
   protected final void engineReset() {
      a.reset();
   }

   @Override
   protected final void engineUpdate(byte input) {
      a.update(input);
   }

   @Override
   protected final void engineUpdate(byte[] input, int offset, int length) {
      a.update(input, offset, length);
   }
}
