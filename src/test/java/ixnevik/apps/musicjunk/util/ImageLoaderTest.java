/*
 * Checks that ImageLoader sets a picture only on a view still tagged with its URL. A URL fetched
 * once must be served again without waiting, and an empty URL must set nothing.
 */
package ixnevik.apps.musicjunk.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest
{
   private static final String ARTIST = "http://ws.audioscrobbler.com/serve/artist/1.png";

   private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

   private final ImageLoader loader = new ImageLoader(activity);

   /**
    * Asks for aUrl on a view, as a list row does, and tags the view aTag once the picture, if
    * fetched, is on its way to the UI thread.
    */
   private ImageView load(final String aUrl, final String aTag, final boolean aFetched) throws Exception
   {
      final ImageView view = new ImageView(activity);
      view.setTag(aUrl);
      loader.displayImage(aUrl, activity, view);
      // When a fetch is expected, sleeps until the main looper has work queued, which is the
      // worker's post of the picture. The tag is changed only then, before idle runs that post.
      for (int i = 0; aFetched && i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++)
      {
         Thread.sleep(50);
      }
      view.setTag(aTag);
      shadowOf(Looper.getMainLooper()).idle();
      return view;
   }

   @Test
   public void aRowReusedForAnotherItemDoesNotGetTheFirstItemsPicture() throws Exception
   {
      // The first load fetches and caches the bitmap, but the tag changes before the post runs, so
      // the view stays empty.
      assertNull(load(ARTIST, "http://ws.audioscrobbler.com/serve/album/100.png", true).getDrawable());
      // The second load finds the bitmap in memory and sets it at once, so no wait is needed.
      assertNotNull(load(ARTIST, ARTIST, false).getDrawable());
      // An empty URL returns before any lookup, leaving the view blank.
      assertNull(load("", "", false).getDrawable());
   }
}
