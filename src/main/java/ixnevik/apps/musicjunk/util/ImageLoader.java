package ixnevik.apps.musicjunk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads list pictures off the UI thread, keeping each one as a file in the cache folder and as a
 * bitmap in memory. A picture is set only on a view whose tag still holds its URL.
 */
public final class ImageLoader
{
   private static final ExecutorService executor = Executors.newFixedThreadPool(3);

   private final Map bitmaps = Collections.synchronizedMap(new HashMap());

   private final File cacheDir;

   public ImageLoader(final Context aContext)
   {
      cacheDir = aContext.getCacheDir();
   }

   /**
    * An empty URL, or one that fails, leaves the view as it is.
    */
   public final void displayImage(final String aUrl, final Activity aActivity, final ImageView aView)
   {
      if (aUrl == null || aUrl.equals(""))
      {
         return;
      }

      final Bitmap cached = (Bitmap)bitmaps.get(aUrl);

      if (cached != null)
      {
         aView.setImageBitmap(cached);
         return;
      }

      executor.execute(new Runnable()
      {
         @Override
         public void run()
         {
            final Bitmap bitmap = loadBitmap(aUrl);

            if (bitmap == null)
            {
               return;
            }

            bitmaps.put(aUrl, bitmap);
            aActivity.runOnUiThread(new Runnable()
            {
               @Override
               public void run()
               {
                  if (aUrl.equals(aView.getTag()))
                  {
                     aView.setImageBitmap(bitmap);
                  }
               }
            });
         }
      });
   }

   private Bitmap loadBitmap(final String aUrl)
   {
      final File file = new File(cacheDir, String.valueOf(aUrl.hashCode()));

      try
      {
         if (!file.exists())
         {
            final URLConnection connection = new URL(aUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            final InputStream in = connection.getInputStream();
            final OutputStream out = new FileOutputStream(file);
            try
            {
               Utils.copyStream(in, out);
            }
            finally
            {
               out.close();
               in.close();
            }
         }

         final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

         // A partial or undecodable file is dropped, so that the next call fetches it again.
         if (bitmap == null)
         {
            file.delete();
         }

         return bitmap;
      }

      catch (final Exception e)
      {
         file.delete();
         Log.w("Music Junk", "ImageLoader: " + e.toString());
      }

      return null;
   }
}
