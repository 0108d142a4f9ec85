/*
 * Fails unless the launcher activity is AcCatalog and its first genre row reads Rock; the saved
 * picture and the printed rows are side output only.
 */
package ixnevik.apps.musicjunk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ixnevik.apps.musicjunk.catalog.AcCatalog;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): opens the launcher activity that the manifest names, as Android would,
 * writes a picture of its screen to target/start.png and prints the rows that it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
   @Test
   public void startsOnTheGenreCatalogue() throws Exception
   {
      final Context context = RuntimeEnvironment.getApplication();
      // The manifest's launcher entry decides the class, so changing that entry changes which
      // activity this builds.
      final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      final Activity activity = Robolectric.buildActivity(
            Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

      final View screen = activity.getWindow().getDecorView();
      // createBitmap rejects a zero width or height, so the decor view must already be laid out.
      final Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(picture));
      // FileOutputStream does not create folders, so target must already exist; try-with-resources
      // closes the file.
      try (FileOutputStream out = new FileOutputStream("target/start.png"))
      {
         picture.compress(Bitmap.CompressFormat.PNG, 100, out);
      }

      final ExpandableListView list = (ExpandableListView)activity.findViewById(R.id.elvGenres);
      // getChildCount covers only the rows that exist as child views, not every genre.
      for (int i = 0; i < list.getChildCount(); i++)
      {
         // Each row view is cast to TextView, so a row of any other type throws
         // ClassCastException.
         System.out.println(((TextView)list.getChildAt(i)).getText());
      }

      assertEquals(AcCatalog.class, activity.getClass());
      // Rock is genres[0] in AcCatalog.
      assertEquals("Rock", ((TextView)list.getChildAt(0)).getText().toString());
   }
}
