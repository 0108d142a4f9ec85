package ixnevik.apps.musicjunk.songs;

import android.widget.TextView;

/**
 * Holds one search_item row's views and is stored as that row's tag.
 */
final class ViewHolder
{
   TextView titleView;

   TextView artistView;

   TextView durationView;
}
