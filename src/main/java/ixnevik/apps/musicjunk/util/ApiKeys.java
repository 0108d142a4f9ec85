package ixnevik.apps.musicjunk.util;

/**
 * The keys that the app sends to web APIs.
 */
public final class ApiKeys
{
   public static final String apiKey = "YOUR_LASTFM_API_KEY";

   private ApiKeys()
   {
   }
}
