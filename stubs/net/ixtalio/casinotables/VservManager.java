package net.ixtalio.casinotables;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * STAND-IN for the Vserv ad SDK, which is not rebuilt here. It shows no ad: at the
 * start it hands over to the MIDlet as the SDK does once its start ad is done, and
 * at the end it ends the MIDlet as the SDK does once its end ad is done.
 */
public final class VservManager
{
	/** Set once the start ad sequence is done; the MIDlet then runs its own code. */
	public static boolean startMainApp = false;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	/** No start ad: starts the main app at once. */
	public final void showAtStart()
	{
		startMainApp = true;
		((CasinoTables) midlet).constructorMainApp();
		((CasinoTables) midlet).startMainApp();
	}

	/** No end ad: ends the MIDlet at once. */
	public final void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
