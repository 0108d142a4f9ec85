/*
 * Covers the helpers in Utils: the top-tracks chart, a track's thumbnail, and a file's size from
 * its content length. Also covers the Bitcoin donation Intent with its two fallbacks, stream
 * copying, and the text appendIdentity writes.
 */
package ixnevik.apps.musicjunk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import ixnevik.apps.musicjunk.songs.Track;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest
{
   private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

   /**
    * Registers a made-up app for ACTION_VIEW on exactly aUri, so the package manager resolves that
    * Intent. Without it, nothing handles the Intent.
    */
   private void installAppFor(final String aUri)
   {
      final ResolveInfo app = new ResolveInfo();
      app.activityInfo = new ActivityInfo();
      app.activityInfo.packageName = "app";
      app.activityInfo.name = "app.Open";
      shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(aUri)), app);
   }

   @Test
   public void topTracksChartListsTheCatalogueTracks()
   {
      final ArrayList tracks = Utils.getTopTracks();

      assertEquals(20, tracks.size());
      final Track first = (Track)tracks.get(0);
      assertEquals("Northbound", first.title);
      assertEquals("The Quiet Harbours", first.artist);
      assertEquals(214, first.duration);
   }

   @Test
   public void thumbnailIsTheTracksLargeAlbumPictureOrNull()
   {
      assertNotNull(Utils.getThumb("Copper Kites", "Kites Down"));
      assertNull(Utils.getThumb("Copper Kites", "No Such Song"));
   }

   @Test
   public void sizeIsTheContentLengthInWholeKilobytesOrZero()
   {
      // 214 * 16000 = 3424000 bytes, and 3424000 / 1024 is 3343.75, which integer division cuts to
      // 3343. A malformed URL must give 0 rather than throw.
      assertEquals(214 * 16000 / 1024, Utils.getSize("https://api.vk.com/audio/1.mp3"));
      assertEquals(0, Utils.getSize("not a url"));
   }

   @Test
   public void donationOpensABitcoinAppForHalfACoin()
   {
      // The URI must carry the address and the amount written with eight decimal places.
      installAppFor("bitcoin:1Donate?amount=0.50000000");
      Utils.donateBitcoin(activity, 0, "1Donate", 1);

      // The donation starts its Intent for a result, so it is read from the for-result queue.
      final Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
      assertEquals("bitcoin:1Donate?amount=0.50000000", intent.getDataString());
   }

   @Test
   public void donationWithoutABitcoinAppSaysSoAndOffersTheWalletsPage()
   {
      // With no app installed, a toast must begin with "No Bitcoin application found." and nothing
      // may start.
      Utils.donateBitcoin(activity, 0, null, 1);
      assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No Bitcoin application found."));
      assertNull(shadowOf(activity).getNextStartedActivity());

      // Once an app resolves the wallets page, the same call must start a view of that page.
      installAppFor("http://code.google.com/p/bitcoin-wallet/downloads/list");
      Utils.donateBitcoin(activity, 0, null, 1);
      assertEquals("http://code.google.com/p/bitcoin-wallet/downloads/list", shadowOf(activity).getNextStartedActivity().getDataString());
   }

   @Test
   public void streamCopyAndObjectTag() throws Exception
   {
      final byte[] data = new byte[3000];
      // Setting only the last byte checks that the copy reaches the end of a 3000-byte stream.
      data[2999] = 7;
      final ByteArrayOutputStream out = new ByteArrayOutputStream();
      Utils.copyStream(new ByteArrayInputStream(data), out);
      assertEquals(3000, out.size());
      assertEquals(7, out.toByteArray()[2999]);
      // an unconnected pipe fails to write
      assertThrows(IOException.class, () -> Utils.copyStream(new ByteArrayInputStream(data), new PipedOutputStream()));

      final StringBuilder tag = new StringBuilder();
      final Object anonymous = new Object() { };
      Utils.appendIdentity(null, tag);
      Utils.appendIdentity(anonymous, tag);
      // Appends accumulate in one builder. Null writes "null"; an object writes its class name
      // without the package, an opening brace and its identity hash in hex, with no closing brace.
      assertEquals("nullUtilsTest$1{" + Integer.toHexString(System.identityHashCode(anonymous)), tag.toString());
   }
}
