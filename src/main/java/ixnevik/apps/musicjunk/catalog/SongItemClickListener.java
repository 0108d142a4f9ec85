/*
 * Starts AcSearch with the SEARCH action for a tapped song. The query is the activity's artist, a
 * space, and the title of the Track at that position: for example, artist "A" and title "B" give
 * the query "A B".
 */
package ixnevik.apps.musicjunk.catalog;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ixnevik.apps.musicjunk.AcSearch;
import ixnevik.apps.musicjunk.songs.Track;

final class SongItemClickListener implements AdapterView.OnItemClickListener
{
   private AcSongs songs;

   SongItemClickListener(final AcSongs aSongs)
   {
      songs = aSongs;
   }

   @Override
   public final void onItemClick(final AdapterView parent,
                           final View view,
                           final int position,
                           final long id)
   {
      final Intent intent = new Intent();
      intent.setClass(songs, AcSearch.class);
      intent.setAction("android.intent.action.SEARCH");
      intent.putExtra("query",
                      songs.artist + " "
                            + ((Track)songs.songs.get(position)).title);
      songs.startActivity(intent);
   }
}
