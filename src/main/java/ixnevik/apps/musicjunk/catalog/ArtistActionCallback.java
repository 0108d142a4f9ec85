/*
 * Action mode shown for a tapped artist, with Discography, Search and Similar items. Each item
 * reads the name at selectedIndex and starts AcAlbums with an "artist" extra, AcSearch with the
 * SEARCH action and a "query" extra, or a new AcArtists with an "artist" extra, which selects the
 * similar-artists query. The mode closes after any click.
 */
package ixnevik.apps.musicjunk.catalog;

import android.content.Intent;

import ixnevik.apps.musicjunk.AcSearch;
import ixnevik.apps.musicjunk.R;
import ixnevik.apps.musicjunk.model.AlbumSummary;

import com.actionbarsherlock.view.ActionMode;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

final class ArtistActionCallback implements ActionMode.Callback
{
   private AcArtists artists;

   ArtistActionCallback(final AcArtists aArtists)
   {
      artists = aArtists;
   }

   @Override
   public final boolean onActionItemClicked(final ActionMode mode,
                                            final MenuItem item)
   {
      Intent intent;

      // Items carry no ids, so they are matched by comparing the clicked title with the same
      // string resources used in onCreateActionMode.
      if (item.getTitle().equals(artists.getString(R.string.discography)))
      {
         intent = new Intent(artists, AcAlbums.class);
         intent.putExtra(
                         "artist",
                         ((AlbumSummary)artists.artists
                               .get(artists.selectedIndex)).getName());
         artists.startActivity(intent);
      }

      else
         if (item.getTitle().equals(artists.getString(R.string.search)))
         {
            intent = new Intent();
            intent.setClass(artists, AcSearch.class);
            // This string equals Intent.ACTION_SEARCH, paired with the "query" extra.
            intent.setAction("android.intent.action.SEARCH");
            intent.putExtra("query",
                            ((AlbumSummary)artists.artists
                                  .get(artists.selectedIndex)).getName());
            artists.startActivity(intent);
         }

         else
            if (item.getTitle().equals(artists.getString(R.string.similar)))
            {
               intent = new Intent(artists, AcArtists.class);
               intent.putExtra(
                               "artist",
                               ((AlbumSummary)artists.artists
                                     .get(artists.selectedIndex)).getName());
               artists.startActivity(intent);
            }

      // Closes the mode after every click, including one that matched no item.
      mode.finish();
      return true;
   }

   @Override
   public final boolean onCreateActionMode(final ActionMode mode,
                                           final Menu menu)
   {
      // Items appear in the bar only if there is room, and otherwise in the overflow.
      menu.add(R.string.discography).setShowAsAction(
                                                     MenuItem.SHOW_AS_ACTION_IF_ROOM);

      menu.add(R.string.search).setShowAsAction(
                                                MenuItem.SHOW_AS_ACTION_IF_ROOM);

      menu.add(R.string.similar).setShowAsAction(
                                                 MenuItem.SHOW_AS_ACTION_IF_ROOM);

      return true;
   }

   @Override
   public final void onDestroyActionMode(final ActionMode mode)
   {
   }

   @Override
   public final boolean onPrepareActionMode(final ActionMode mode,
                                            final Menu menu)
   {
      // False because the menu needs no change after it is created.
      return false;
   }
}
