package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * This class manages feature settings for the library.
 */

public final class FeatureSettings {
	
	/** Describes the version of the MIDlet. */
	public static String version = "1.0.0";

	/** Alpha transparency effects are off: overlays use the plain mesh, with no fade frames. */
	public static boolean noAlphaEffects = true;
	
	/** The animated effects are off: popups open and close at once. */
	public static boolean noAnimEffects = true;
	
	/** The volume control is not supported: sound is only On or Off. */
	public static boolean noVolumeControl = true;
	
	/** The sound playing engine. */
	public static SoundPlayer engine = null;
	


	/**
	 * Instantiates the engine if it's not been instantiated.
	 */
	public static void ensureEngine() {
		// Created only on the first call; later calls keep the same instance.
		if (engine == null) {
			engine = new SoundPlayer();
		}
	}


	/**
	 * Reads the properties from the MIDlet's application properties.
	 */
	public static void loadProperties(MIDlet midlet) {
		// An exception stops reading, so properties after the failing one keep their current
		// values.
		try {
			String result = null;

			// Volume support.
			if ((result = midlet.getAppProperty("Sprite-Volume-Support")) != null) {
				result = result.trim();
				// Only an exact "true" after trimming enables volume control. The match is
				// case-sensitive, so "True" leaves it off.
				if (result.equals("true")) {
					noVolumeControl = false;
				}
			}
			
			// Alpha transparency effects.
			if ((result = midlet.getAppProperty("Sprite-Alpha-Effects")) != null) {
				result = result.trim();
				if (result.equals("false")) {
					noAlphaEffects = true;
				}
			}

			// Animation effects.
			if ((result = midlet.getAppProperty("Sprite-Anim-Effects")) != null) {
				result = result.trim();
				if (result.equals("false")) {
					noAnimEffects = true;
				}
			}

			// Get the MIDlet version.
			if ((result = midlet.getAppProperty("MIDlet-Version")) != null) {
				// Taken as given after trimming; an absent property keeps the built-in value.
				version = result.trim();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
