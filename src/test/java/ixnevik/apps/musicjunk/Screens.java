package ixnevik.apps.musicjunk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Runs the main looper until a screen's background work has shown its result.
 */
public final class Screens
{
   public static void until(final Callable<Boolean> aCondition) throws Exception
   {
      for (int i = 0; i < 300; i++)
      {
         shadowOf(Looper.getMainLooper()).idle();
         if (aCondition.call())
         {
            return;
         }
         Thread.sleep(50);
      }
      fail("timed out");
   }
}
