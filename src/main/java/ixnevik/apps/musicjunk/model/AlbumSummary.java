package ixnevik.apps.musicjunk.model;

/**
 * An artist as Last.fm lists it: its name and the URL of its picture.
 */
public final class AlbumSummary extends Album
{
   public AlbumSummary(final String aName, final String aImageUrl)
   {
      super(aName, aImageUrl);
   }
}
