/*
 * Taps rows of the catalogue's expandable genre list. Checks which taps expand a genre and which
 * send an AcArtists Intent with a "genre" extra. Then checks that the Search item opens the system
 * search dialog and that the manifest routes searches to AcSearch.
 */
package ixnevik.apps.musicjunk.catalog;

import static ixnevik.apps.musicjunk.Screens.next;
import static ixnevik.apps.musicjunk.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import ixnevik.apps.musicjunk.AcSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest
{
   private final AcCatalog catalog = Robolectric.buildActivity(AcCatalog.class).setup().get();

   /**
    * Positions are flat list positions, not group indexes. With genre 0 expanded, position 2 is
    * that genre's second sub-genre, not the third genre.
    */
   private Intent tapRow(final int aPosition)
   {
      catalog.genreList.performItemClick(catalog.genreList.getChildAt(aPosition), aPosition, aPosition);
      // Idling lets the click listeners run. next returns null when nothing was started.
      shadowOf(Looper.getMainLooper()).idle();
      return next(catalog);
   }

   @Test
   public void genreWithoutSubGenresOpensItsArtistsAndStaysClosed()
   {
      // Position 2 is the third genre, whose sub-genre row is {""}. The tap must open its artists
      // and leave the group closed.
      final Intent intent = tapRow(2);

      assertEquals(AcArtists.class.getName(), intent.getComponent().getClassName());
      assertEquals("Jazz", intent.getStringExtra("genre"));
      assertFalse(catalog.genreList.isGroupExpanded(2));
   }

   @Test
   public void genreWithSubGenresExpandsAndASubGenreOpensItsArtists()
   {
      // The first genre has sub-genres, so the tap must expand it and start nothing.
      assertNull(tapRow(0));
      assertTrue(catalog.genreList.isGroupExpanded(0));

      // With group 0 open, rows 1 and 2 are its sub-genres, so position 2 picks the second one.
      final Intent intent = tapRow(2);
      assertEquals(AcArtists.class.getName(), intent.getComponent().getClassName());
      assertEquals("Punk", intent.getStringExtra("genre"));
   }

   @Test
   public void searchItemAsksForASearchThatGoesToAcSearch() throws Exception
   {
      tap(catalog, "Search");

      // Reads the search manager's private dialog field. A non-null value shows that the search
      // was asked for.
      assertNotNull(ReflectionHelpers.getField(catalog.getSystemService(Context.SEARCH_SERVICE), "mSearchDialog"));
      final PackageManager manager = catalog.getPackageManager();
      // Both the default searchable in the application meta-data and the resolution of
      // ACTION_SEARCH within the package must name AcSearch. That is the path the typed query
      // takes.
      assertEquals(".AcSearch", manager.getApplicationInfo(catalog.getPackageName(), PackageManager.GET_META_DATA)
            .metaData.getString("android.app.default_searchable"));
      assertEquals(AcSearch.class.getName(), manager.resolveActivity(
            new Intent(Intent.ACTION_SEARCH).setPackage(catalog.getPackageName()), 0).activityInfo.name);
   }
}
