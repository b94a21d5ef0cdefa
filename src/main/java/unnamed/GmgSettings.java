package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * This class manages the "Play More Games" suite settings and modifications
 * that are available or can be made availble.
 */

public final class GmgSettings {
	
	
	// -- PUBLIC SETTING PARAMETERS --
	
	/** If the feature is enabled or disabled. */
	public static boolean gmgEnabled = false;
	

	/** The URL of the main page to redirect to. */
	public static String gmgUrl = "http://www.games.example";
	
	
	/** The title of the link. */
	public static String gmgLabel = "Play More Games";
	
	
	/** If the feature should ignore exit requests. */
	public static boolean ignoreExitRequest = false;
	

	/**
	 * Loads the settings from the MIDlet and fills out the variables for
	 * release and the exceptions for debugging.
	 */
	public static void loadSettings(MIDlet midlet) {
		// An exception leaves later settings at their current values.
		try {
			String result = null;

			// Get GMG URL location.
			if ((result = midlet.getAppProperty("Sprite-GMG-URL")) != null) {
				result = result.trim();
				System.out.println("Sprite-GMG-URL: " + result);
				// Only the exact, case-sensitive "disable" turns the feature off. Any other value
				// turns it on and becomes the URL.
				if (result.equals("disable")) {
					gmgEnabled = false;
				} else {
					gmgEnabled = true;
					gmgUrl = result;
				}
			}

			// Get ignore exit request.
			if ((result = midlet.getAppProperty("Sprite-GMG-IgnoreExitRequest")) != null) {
				// Lowercased so "TRUE" also matches. Values other than true or false leave the
				// setting unchanged.
				result = result.toLowerCase().trim();
				System.out.println("Sprite-GMG-IgnoreExitRequest: " + result);
				if (result.equals("true")) {
					ignoreExitRequest = true;
				} else if (result.equals("false")) {
					ignoreExitRequest = false;
				}
			}
			
			// Get GMG labeling.
			if ((result = midlet.getAppProperty("Sprite-GMG-Label")) != null) {
				// Printed before trimming; the stored label is trimmed.
				System.out.println("Sprite-GMG-Label: " + result);
				gmgLabel = result.trim();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
