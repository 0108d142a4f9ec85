package ixnevik.apps.musicjunk.songs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One song: its title, artist, album and duration in seconds.
 */
public final class Track
{
   public String title;

   public String artist;

   public String album;

   public int duration;

   public Track(final String aTitle, final String aArtist, final int aDuration)
   {
      title = aTitle;
      artist = aArtist;
      duration = aDuration;
   }

   /**
    * One VK audio item; a missing field throws.
    */
   public Track(final JSONObject aItem) throws JSONException
   {
      this(aItem.getString("title"), aItem.getString("artist"), aItem.getInt("duration"));
   }

   /**
    * Minutes and seconds, e.g. 185 gives "3:05".
    */
   public static String formatDuration(final int aSeconds)
   {
      return aSeconds / 60 + ":" + (aSeconds % 60 < 10 ? "0" : "") + aSeconds % 60;
   }
}
