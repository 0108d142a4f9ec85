/*
 * Drives AcSearch the way a search Intent opens it. It covers the first login through a dialog's
 * web page, a later screen that skips that dialog, a cancelled login, and a stored token that the
 * server refuses. Results are awaited with Screens.until and toasts with Screens.toast, so each
 * assertion sees what the background fetch left behind.
 */
package ixnevik.apps.musicjunk;

import static ixnevik.apps.musicjunk.Screens.open;
import static ixnevik.apps.musicjunk.Screens.toast;
import static ixnevik.apps.musicjunk.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import ixnevik.apps.musicjunk.songs.Track;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
   /**
    * As SongItemClickListener and ArtistActionCallback send it.
    */
   private static AcSearch search(final String aQuery) throws Exception
   {
      // The query goes in the "query" extra with ACTION_SEARCH, and open runs the whole setup. Any
      // login dialog can therefore be looked up as soon as this returns.
      return open(new Intent(RuntimeEnvironment.getApplication(), AcSearch.class).setAction(Intent.ACTION_SEARCH)
            .putExtra("query", aQuery));
   }

   private static DialogFragment login(final AcSearch aSearch)
   {
      // Null when the screen shows no login, as the second search in the first test expects.
      return (DialogFragment)aSearch.getSupportFragmentManager().findFragmentByTag("login");
   }

   @Test
   public void logsInToVkThenListsTheMatchingTracksAndReusesTheToken() throws Exception
   {
      // With max_results set to "2", the wait below looks for exactly two tracks.
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("max_results", "2").commit();
      final AcSearch search = search("quiet harbours");
      assertEquals("quiet harbours", search.getSupportActionBar().getTitle());

      final DialogFragment login = login(search);
      final WebView page = (WebView)login.getDialog().findViewById(R.id.wvLogin);
      // Fetches the page the dialog loaded without following redirects, so the Location header
      // holds where the login sends the browser next. Handing that URL to onPageFinished plays the
      // redirect the web view would have seen.
      final HttpURLConnection authorize = (HttpURLConnection)new URL(shadowOf(page).getLastLoadedUrl()).openConnection();
      authorize.setInstanceFollowRedirects(false);
      shadowOf(page).getWebViewClient().onPageFinished(page, authorize.getHeaderField("Location"));

      // Polls the main looper until both tracks arrive. The first is checked by title and the
      // second by artist.
      until(() -> search.songs.size() == 2);
      assertEquals("Northbound", ((Track)search.songs.get(0)).title);
      assertEquals("The Quiet Harbours", ((Track)search.songs.get(1)).artist);
      // Once the login completes, the dialog must be gone.
      assertFalse(login.isAdded());

      final AcSearch again = search("no such song");
      // A second screen opens with no login dialog. Its query matches nothing and ends in the "not
      // found" toast.
      assertNull(login(again));
      assertEquals("not found", toast());
   }

   @Test
   public void cancelledLoginClosesTheScreen()
   {
      // Built with no Intent, so the screen has no query, yet the login dialog is still there
      // after setup.
      final AcSearch search = Robolectric.buildActivity(AcSearch.class).setup().get();
      login(search).getDialog().cancel();
      // Idling lets the cancel reach the screen's listener before finishing is checked.
      shadowOf(Looper.getMainLooper()).idle();

      assertTrue(search.isFinishing());
   }

   @Test
   public void tokenThatVkRefusesShowsNetworkError() throws Exception
   {
      PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("access_token", "expired").commit();
      search("northbound");

      assertEquals("Network error", toast());
   }
}
