package app.util;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Simplified Map wrapper that is not case-sensitive for String keys
 * (keys are lowercased with respect to their default locale)
 *
 */
public
	class 			CaseInsensitiveMap
			implements 	Map
	{

	/**
	 * Returns normalized (lowercased: with respect to default locale) key 
	 * for given input: 
	 *
	 * 	- if key is null, then key will be null
	 *
	 * 	- if key is not a String, then key will remain unchanged
	 *
	 * 	- and the normal case: key will be lowercased
	 * 
	 * @param	input	key to normalize
	 * @return			normalized version of key
	 */
	private static Object normalizeKey(	Object input )
		{
		Object normalizedKey;

		if ( input == null ) 
			{
			normalizedKey = null;
			} 
		else if ( input instanceof String )		// ok, it's Strings we are after... 
			{
			// Lowercasing uses the default locale, so a key stored under one default locale may
			// not be found after the default locale changes.
			normalizedKey = ((String)input).toLowerCase();
			} 
		else 	// other key types are used unchanged
			{
			normalizedKey = input;
			}
			
		return normalizedKey;
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	
	/*
	 * No constructors for this class, we're gonna be "delegator"
	 */

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	private final Map map = new Hashtable();

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public void clear()
		{
		map.clear();
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public boolean containsKey(	Object key )
		{
		// A null key answers false instead of reaching Hashtable, which would throw.
		return key == null ? false : map.containsKey( normalizeKey(key) );
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public boolean containsValue(	Object value )
		{
		return value == null ? false : map.containsValue(value);
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Set entrySet()
		{
		// The entry and key views expose the lowercased keys, not the spelling callers passed in,
		// and writes through them skip normalization.
		return map.entrySet();
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Object get(	Object key )
		{
		return key == null ? null : map.get( normalizeKey(key) );
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public boolean isEmpty()
		{
		return map.isEmpty();
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Set keySet()
		{
		return map.keySet();
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Object put(	Object key, 
						Object value )
		{
		// A null key is ignored, and a null value removes the mapping; both return null rather
		// than the previous value.
		Object oldMapping = null;

		if ( key != null )
			{
			if ( value == null )
				{
				map.remove( normalizeKey(key) );
				}
			else
				{
				oldMapping = map.put( normalizeKey(key), value );
				}
			}
		
		return oldMapping;
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public void putAll(	Map t )
		{
		// Null values in t remove the matching keys here instead of being stored.
		Vector	entries	= new Vector( t.entrySet() );		// copy entries, so that we can 
		for ( int i=0; i < entries.size(); i++ )			// do a safe walk-through
			{
			Entry entry	= (Entry)entries.get(i);
			
			put( entry.getKey(), entry.getValue() );
			}
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Object remove( Object key )
		{
		return key == null ? null : map.remove( normalizeKey(key) );
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public int size()
		{
		return map.size();
		}

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	public Collection values()
		{
		return map.values();
		}	
	} // end of class
