package app.util;

/**
 * Helper(s) for common String contents (things
 * like that)
 *
 */
final
	public
	class				StringChars
	{
	/**
	 * Uppercasing also follows the default locale.
	 */
	private static String          		upperAlphabet    = "abcdefghijklmnopqrstuvwxyz".toUpperCase();

	/**
	 * The 52 letters, lowercase first, then uppercase.
	 */
	public final static String          		alphabet    = "abcdefghijklmnopqrstuvwxyz" + upperAlphabet;

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/*
	 * No constructors, only static methods for static member(s)
	 */

	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * Returns a new String that contains only those characters from
	 * the input string that are part of validCharacters.
	 *
	 * @param   input
	 * @param   validCharacters
	 * @return  a new String that contains only those characters from
	 * the input string that are part of validCharacters.
	 */
	final static public
	String  retainChars(String   input,
						String   validCharacters  )
		{
		StringBuffer retee = new StringBuffer();

		// Null input or validCharacters throws; empty input gives "". Order and repeats are kept:
		// "a-b!a" with alphabet gives "aba".
		for ( int i=0; i < input.length(); i++ )
			{
			final   char    c   = input.charAt( i );

			// Each character scans validCharacters, so the cost grows with both lengths.
			if ( validCharacters.indexOf(c)  >=  0 )
				{
				retee.append(c);
				}
			}

		return retee.toString();
		}
	} // end of class
