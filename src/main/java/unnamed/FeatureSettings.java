package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * This class manages feature settings for the library.
 */

public final class FeatureSettings {
	
	/** Describes the version of the MIDlet. */
	public static String version = "1.0.0";

	/** Displays effects that support alpha transparency. */
	public static boolean alphaEffects = true;
	
	/** The animated effects are enabled. */
	public static boolean animEffects = true;
	
	/** Determines if the volume control is supported. */
	public static boolean volumeSupport = true;
	
	/** The sound playing engine. */
	public static SoundPlayer engine = null;
	


	/**
	 * Instantiates the engine if it's not been instantiated.
	 */
	public static void ensureEngine() {
		if (engine == null) {
			engine = new SoundPlayer();
		}
	}


	/**
	 * Reads the properties from the MIDlet's application properties.
	 */
	public static void loadProperties(MIDlet midlet) {
		try {
			String result = null;

			// Volume support.
			if ((result = midlet.getAppProperty("Sprite-Volume-Support")) != null) {
				result = result.trim();
				if (result.equals("true")) {
					volumeSupport = false;
				}
			}
			
			// Alpha transparency effects.
			if ((result = midlet.getAppProperty("Sprite-Alpha-Effects")) != null) {
				result = result.trim();
				if (result.equals("false")) {
					alphaEffects = true;
				}
			}

			// Animation effects.
			if ((result = midlet.getAppProperty("Sprite-Anim-Effects")) != null) {
				result = result.trim();
				if (result.equals("false")) {
					animEffects = true;
				}
			}

			// Get the MIDlet version.
			if ((result = midlet.getAppProperty("MIDlet-Version")) != null) {
				version = result.trim();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
