package ixnevik.apps.musicjunk.model;

/**
 * An album as Last.fm lists it: its name and the URL of its picture.
 */
public class Album
{
   private String name;

   private String imageUrl;

   public Album(final String aName, final String aImageUrl)
   {
      name = aName;
      imageUrl = aImageUrl;
   }

   public final String getName()
   {
      return name;
   }

   /**
    * The text a list row shows, which is the name.
    */
   public final String getTitle()
   {
      return name;
   }

   public final String getImageUrl()
   {
      return imageUrl;
   }
}
