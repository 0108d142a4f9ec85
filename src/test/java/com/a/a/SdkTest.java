/*
 * Uses Robolectric to check this package's classes only through their results. It covers the log
 * lines and the handler that a screen's start and stop leave behind, the bytes a digest yields,
 * and how a record reads from a data stream. It also checks which certificates a trust manager
 * accepts, and that a list returned by a store is detached from it.
 */
package com.a.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import ixnevik.apps.musicjunk.catalog.AcCatalog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SdkTest
{
   @Test
   public void everyScreenStartsAndEndsASessionAndTheFirstInstallsTheCrashHandler()
   {
      // setup() runs the activity through resume and stop() then stops it, so AcCatalog's onStart
      // and onStop each run once.
      Robolectric.buildActivity(AcCatalog.class).setup().stop();

      // The log lines come from Robolectric's ShadowLog, read under the tag that D.a holds.
      final List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(D.a);
      assertEquals("Session started: " + AcCatalog.class.getName() + ", key YOUR_FLURRY_API_KEY", logs.get(0).msg);
      assertEquals("Session ended: " + AcCatalog.class.getName(), logs.get(logs.size() - 1).msg);
      // Compared by class name; the test expects g to be the default handler once the first screen
      // has started.
      assertEquals(g.class.getName(), Thread.getDefaultUncaughtExceptionHandler().getClass().getName());
   }

   @Test
   public void aCrashIsLoggedAndHandedOn()
   {
      final Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
      final List<Throwable> handedOn = new ArrayList<Throwable>();
      // A collecting handler replaces whatever is installed, so the test can see what g passes on;
      // the finally block restores the original for later tests.
      Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
      try
      {
         final RuntimeException crash = new RuntimeException("crash");
         new g().uncaughtException(Thread.currentThread(), crash);

         assertSame(crash, handedOn.get(0));
         assertSame(crash, ShadowLog.getLogsForTag(D.a).get(0).throwable);
      }
      finally
      {
         Thread.setDefaultUncaughtExceptionHandler(installed);
      }
   }

   @Test
   public void crcDigestIsFourBytesHighFirst()
   {
      final e digest = new e();
      digest.update("123456789".getBytes());

      assertArrayEquals(new byte[] { (byte)0xCB, (byte)0xF4, 0x39, 0x26 }, digest.digest());
   }

   @Test
   public void adRecordReadsBackFromBytes() throws Exception
   {
      final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      final DataOutputStream out = new DataOutputStream(bytes);
      out.writeLong(7);
      out.writeLong(8);
      out.writeUTF("banner");
      out.writeUTF("space");
      out.writeLong(9);
      out.writeLong(10);
      // The byte 2 is followed by two bytes, which toString is expected to show as '3FA0'; the
      // longs 8 and 9 are not checked.
      out.writeByte(2);
      out.write(new byte[] { 0x3F, (byte)0xA0 });

      final E ad = new E(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
      assertEquals("space", ad.c);
      assertEquals(Long.valueOf(10), ad.f);
      assertEquals("ad {id=7, name='banner', cookie: '3FA0'}", ad.toString());
   }

   @Test
   public void trustManagerTakesTheStandInsCertificateAndRejectsOneThePlatformDoesNotTrust() throws Exception
   {
      final KeyStore standIn = KeyStore.getInstance("PKCS12");
      standIn.load(new FileInputStream("stubs/server.p12"), "changeit".toCharArray());
      // Passes only if checkServerTrusted returns without throwing for the certificate stored
      // under alias "server" in stubs/server.p12.
      new B().checkServerTrusted(new X509Certificate[] { (X509Certificate)standIn.getCertificate("server") }, "RSA");

      final KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
      jdk.load(new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts"), null);
      try
      {
         // Uses the first certificate in the JDK's cacerts store; the test fails if it is
         // accepted.
         new B().checkServerTrusted(new X509Certificate[] { (X509Certificate)jdk.getCertificate(jdk.aliases().nextElement()) }, "RSA");
         fail("an untrusted chain passed");
      }
      catch (final CertificateException expected)
      {
      }
   }

   @Test
   public void listIsACopyThatCallersCanChange()
   {
      final l store = new l();
      ((Map)ReflectionHelpers.getField(store, "a")).put("key", "value");
      final List copy = store.a();
      copy.clear();

      assertEquals(1, store.a().size());
   }
}
