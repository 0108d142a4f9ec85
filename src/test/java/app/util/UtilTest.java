/*
 * Checks CaseInsensitiveMap's key matching and null handling, and StringChars.retainChars, only by
 * their results.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class UtilTest
{
   @Test
   public void mapKeysIgnoreCase()
   {
      final CaseInsensitiveMap map = new CaseInsensitiveMap();
      map.put("Artist", "a");

      assertEquals("a", map.get("ARTIST"));
      // Putting under "artist" replaces the value stored under "Artist" and returns the old value,
      // so one entry remains.
      assertEquals("a", map.put("artist", "b"));
      assertTrue(map.containsKey("aRtIsT"));
      assertEquals("b", map.remove("ARTIST"));
      assertTrue(map.isEmpty());
   }

   @Test
   public void mapIgnoresNullKeysAndANullValueRemoves()
   {
      final CaseInsensitiveMap map = new CaseInsensitiveMap();
      assertNull(map.put(null, "x"));
      assertFalse(map.containsKey(null));
      assertNull(map.get(null));

      map.put("Album", "a");
      map.put("Title", "t");
      final Map other = new HashMap();
      other.put("ALBUM", null);
      // A null value in putAll removes the matching key instead of storing null.
      map.putAll(other);
      assertFalse(map.containsKey("album"));
      // A put of null removes the entry yet returns null, not the old "t", and leaves the map
      // empty.
      assertNull(map.put("TITLE", null));
      assertEquals(0, map.size());
   }

   @Test
   public void retainCharsKeepsOnlyValidCharactersInOrder()
   {
      assertEquals("aba", StringChars.retainChars("a-b!a", StringChars.alphabet));
      assertEquals("", StringChars.retainChars("", StringChars.alphabet));
   }
}
