package ixnevik.apps.musicjunk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens screens from the Intents that the app sends, taps what a person would tap, and runs the
 * main looper until background work has shown its result.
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

   /**
    * Opens the screen that an Intent names, as Android would.
    */
   public static <T extends Activity> T open(final Intent aIntent) throws Exception
   {
      return (T)Robolectric.buildActivity(Class.forName(aIntent.getComponent().getClassName()).asSubclass(Activity.class), aIntent)
            .setup().get();
   }

   /**
    * The Intent of the screen that aActivity started last, if any.
    */
   public static Intent next(final Activity aActivity)
   {
      return shadowOf(aActivity).getNextStartedActivity();
   }

   /**
    * Taps the view, menu and action items included, that shows or describes itself as aText.
    */
   public static void tap(final Activity aActivity, final String aText)
   {
      find(aActivity.getWindow().getDecorView(), aText).performClick();
      shadowOf(Looper.getMainLooper()).idle();
   }

   private static View find(final View aView, final String aText)
   {
      if (aText.equals(String.valueOf(aView.getContentDescription()))
          || aView instanceof TextView && aText.contentEquals(((TextView)aView).getText()))
      {
         return aView;
      }
      for (int i = 0; aView instanceof ViewGroup && i < ((ViewGroup)aView).getChildCount(); i++)
      {
         final View found = find(((ViewGroup)aView).getChildAt(i), aText);
         if (found != null)
         {
            return found;
         }
      }
      return null;
   }

   /**
    * Waits for the toast that a failed fetch shows.
    */
   public static String toast() throws Exception
   {
      until(() -> ShadowToast.getTextOfLatestToast() != null);
      return ShadowToast.getTextOfLatestToast();
   }
}
