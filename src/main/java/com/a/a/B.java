/*
 * Trust manager whose server-side check defers to the platform's default X509TrustManager, rebuilt
 * on every call from a TrustManagerFactory using the default algorithm. The first X509TrustManager
 * the factory returns decides, and its CertificateException reaches the caller unchanged.
 */
package com.a.a;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class B implements X509TrustManager {
   B() {
   }

   @Override
   public final void checkClientTrusted(X509Certificate[] chain, String authType) {
   }

   // Validates the server chain against the platform's default trust store.
   @Override
   public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
      TrustManager[] managers;
      try {
         TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
         // A null KeyStore makes the factory load the system's default trust store.
         factory.init((KeyStore) null);
         managers = factory.getTrustManagers();
      } catch (GeneralSecurityException e) {
         // Setup errors, such as an unavailable algorithm, surface as CertificateException, the
         // only checked type this method may throw.
         throw new CertificateException(e);
      }
      for (TrustManager manager : managers) {
         if (manager instanceof X509TrustManager) {
            ((X509TrustManager) manager).checkServerTrusted(chain, authType);
            return;
         }
      }
      // Reached only when the factory offers no X509 manager, so the chain is then rejected.
      throw new CertificateException("No default X509TrustManager");
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
      return null;
   }
}
