/*
 * Adapter that shows a list of Track objects in search_item rows with title, artist and duration.
 * It keeps the caller's list reference, so a caller that changes the list and calls
 * notifyDataSetChanged sees the update. getView recycles rows and caches their TextViews in a
 * ViewHolder stored as the row's tag.
 */
package ixnevik.apps.musicjunk.songs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import ixnevik.apps.musicjunk.R;

import java.util.ArrayList;

public final class SongAdapter extends BaseAdapter
{
   /**
    * Every element must be a Track, since getSong casts without checking.
    */
   private ArrayList songs;

   public SongAdapter(final ArrayList aSongs)
   {
      songs = aSongs;
   }

   private Track getSong(int position)
   {
      return (Track)songs.get(position);
   }

   @Override
   public final int getCount()
   {
      return songs.size();
   }

   @Override
   public final Object getItem(int position)
   {
      return getSong(position);
   }

   @Override
   public final long getItemId(int position)
   {
      // The id is the item's hashCode, so it depends on how Track defines hashCode.
      return songs.get(position).hashCode();
   }

   @Override
   public final View getView(final int position,
                             View convertView,
                             final ViewGroup parent)
   {
      ViewHolder holder;

      // A row is inflated and its views looked up only when there is no recycled view. Recycled
      // rows reuse the holder from their tag and skip findViewById.
      if (convertView == null)
      {
         holder = new ViewHolder();

         convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, null);

         holder.titleView = (TextView)convertView.findViewById(R.id.tvSearchTitle);

         holder.artistView = (TextView)convertView.findViewById(R.id.tvSearchArtist);
         holder.durationView = (TextView)convertView
               .findViewById(R.id.tvSearchDuration);

         convertView.setTag(holder);
      }

      else
      {
         holder = (ViewHolder)convertView.getTag();
      }

      holder.titleView.setText(getSong(position).title);
      holder.artistView.setText(getSong(position).artist);
      // The raw duration is formatted through Track.formatDuration before it is shown.
      holder.durationView.setText(Track.formatDuration(getSong(position).duration));

      return convertView;
   }
}
