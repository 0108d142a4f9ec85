/*
 * Remembers the tapped row in selectedIndex, then opens the artist action mode. The assignment
 * must come first because the callback reads that index when an item is clicked.
 */
package ixnevik.apps.musicjunk.catalog;

import android.view.View;
import android.widget.AdapterView;

final class ArtistClickListener implements AdapterView.OnItemClickListener
{
   private AcArtists artists;

   ArtistClickListener(final AcArtists aArtists)
   {
      artists = aArtists;
   }

   @Override
   public final void onItemClick(final AdapterView parent,
                           final View view,
                           final int position,
                           final long id)
   {
      artists.selectedIndex = position;
      artists.startActionMode(new ArtistActionCallback(artists));
   }
}
