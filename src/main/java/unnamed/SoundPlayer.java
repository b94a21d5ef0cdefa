package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one sound at a time on its own thread and reuses the loaded player when the same locator
 * is asked for again.
 */
public final class SoundPlayer implements Runnable, PlayerListener
{
	// player states
	private String playerState = "uninitialized";

	// misc
	private String loadedLocator = "";
	private String loadedMimeType = "";
	private String locator = "";
	private String mimeType = "audio/x-wav";
	private boolean replayPending = false;

	// manager settings
	private boolean gcOnClose = true;

	// the player instance to use
	private Player player = null;

	// the thread to use when running the sound player
	private Thread playerThread = null;

	// the volume level to use [0-100]
	private int volumeLevel = 100;

	// should we use the predefined volume level?
	public boolean volumeEnabled = false;

	// how many times the sound should loop, 0 and 1 play it once
	private int loopCount = 1;

	// should we lock the manager while a sound is playing
	// or the device is unavailable?
	private boolean lockWhileBusy = false;

	// options
	private boolean debugLog = false;

	// debug output
	private String debugText = "";
	private long startTime = 0;

	// listener
	private PlayerListener listener = null;

	/**
	 * Returns false when locked or when the type is unsupported, and true once playback has been
	 * handed to the thread.
	 */
	public final boolean play( String locator, String mimeType, int loopCount )
	{
		// should we lock the manager?
		if ( lockWhileBusy && ( playerState.equals( "started" ) || playerState.equals( "deviceUnavailable" ) ) )
		{
			return false;
		}
		else
		{
			// a prefetch is pending and our sound is the one currently loaded
			if ( replayPending && locator.equals( loadedLocator ) )
			{
				// unset prefetch
				replayPending = false;

				// keep the existing player
				return true;
			}

			// find the correct content type
			String correctType = findContentType( mimeType );
			// correctType is the device's own spelling of the type, which may differ from the one
			// passed in.
			if ( correctType != null )
			{
				// set the content type
				this.locator = locator;
				this.mimeType = correctType;
				this.loopCount = loopCount;

				// kill the old player before switching to the new thread
				killPlayer( false );

				// switch to our own thread
				playerThread = new Thread( this );
				playerThread.start();

				return true;
			}
			else
			{
				System.out.println( "Unsupported mime-type: " + mimeType );

				// unable to find the mime type
				return false;
			}
		}
	}

	public final void run()
	{
		try
		{
			if ( replayPending ) // prefetch enabled
			{
				// new player?
				if ( !locator.equals( loadedLocator ) )
				{
					// create the player
					createPlayer();

					// realize the player
					player.realize();

					// set the volume level
					if ( volumeEnabled && volumeLevel != 100 )
					{
						System.out.println( "Setting Volume to " + volumeLevel );

						// make sure the current phone supports volume control
						try
						{
							VolumeControl volume = (VolumeControl) player.getControl( "javax.microedition.media.control.VolumeControl" );
							volume.setLevel( volumeLevel );
						}
						catch ( Exception e ) // volume control unavailable
						{
							System.out.println( "Unable to set volume: " + e.toString() );
						}
					}

					// cache the sound
					player.prefetch();
				}

				// reset the replay flag
				replayPending = false;

				// check if the listener is active
				if ( listener == null )
				{
					return;
				}
			}
			else // prefetch disabled
			{
				// new player?
				if ( !locator.equals( loadedLocator ) )
				{
					// create the player
					createPlayer();

					// realize the player
					player.realize();

					// set the volume level
					if ( volumeEnabled && volumeLevel != 100 )
					{
						System.out.println( "Setting Volume to " + volumeLevel );

						// make sure the current phone supports volume control
						try
						{
							VolumeControl volume = (VolumeControl) player.getControl( "javax.microedition.media.control.VolumeControl" );
							volume.setLevel( volumeLevel );
						}
						catch ( Exception e ) // volume control unavailable
						{
							System.out.println( "Unable to set volume: " + e.toString() );
						}
					}

					// play the sound
					player.start();

					// A freshly created player starts at the beginning, so only a reused player
					// needs the MIDI rewind below.
					return;
				}
				else // player already realized 
				{
					// set the volume level
					if ( volumeEnabled && volumeLevel != 100 )
					{
						System.out.println( "Setting Volume to " + volumeLevel );

						// make sure the current phone supports volume control
						try
						{
							VolumeControl volume = (VolumeControl) player.getControl( "javax.microedition.media.control.VolumeControl" );
							volume.setLevel( volumeLevel );
						}
						catch ( Exception e ) // volume control unavailable
						{
							System.out.println( "Unable to set volume: " + e.toString() );
						}
					}
				}

				// if its a midi, reset the media time before starting
				if ( loadedMimeType.equals( "audio/midi" ) || loadedMimeType.equals( "audio/mid" ) )
				{
					try
					{
						// A negative media time is clipped to zero, which rewinds the reused MIDI
						// player. Failure to rewind is ignored.
						player.setMediaTime( -1 );
					}
					catch ( Exception e )
					{
					}
				}

				// play the sound
				player.start();
			}
		}
		catch ( Exception e )
		{
			// Any failure while creating or starting the player releases the player.
			System.out.println( "SoundManager.run(): " + e.toString() );

			// stop the player
			if ( player != null )
			{
				// stop the player
				try
				{
					player.stop();
				}
				catch ( MediaException e1 )
				{
				}

				// deallocate the player
				player.deallocate();
				player.close();
				player = null;

				// collect the released player
				if ( gcOnClose ) System.gc();
			}
		}
	}

	private void createPlayer()
	{
		try
		{
			if ( debugLog )
			{
				debugText = debugText + "-- createPlayer --\n";
				debugText = debugText + locator + "\n";
				debugText = debugText + mimeType + "\n";
				debugText = debugText + "--------------------\n";
			}

			// create the player
			player = Manager.createPlayer( getClass().getResourceAsStream( locator ), mimeType );
			player.addPlayerListener( this );

			// set the number of times the sound should loop
			if ( loopCount != 0 && loopCount != 1 )
			{
				player.setLoopCount( loopCount );
			}

			// Recorded only after creation succeeds, so a failed load is never treated as loaded.
			loadedLocator = locator;
			loadedMimeType = mimeType;
		}
		catch ( Exception e )
		{
			System.out.println( "SoundManager.createPlayer(): " + e.toString() );

			// stop the player
			if ( player != null )
			{
				// stop the player
				try
				{
					player.stop();
				}
				catch ( MediaException e1 )
				{
				}

				// deallocate the player
				player.deallocate();

				// close the player
				player.close();
				player = null;

				// gc() if close
				if ( gcOnClose ) System.gc();
			}
		}
	}

	// Release the player (opposite of createPlayer)
	private boolean killPlayer( boolean force )
	{
		try
		{
			// check if we should lock the manager
			if ( lockWhileBusy && ( playerState.equals( "started" ) || playerState.equals( "deviceUnavailable" ) ) ) return false;
			// Returns false without releasing when there is no player, or when the same sound is
			// loaded and force is false.
			if ( player == null || ( locator.equals( loadedLocator ) && !force ) ) return false;

			// Attempt to stop the player
			try
			{
				player.stop(); // Stop the player
			}
			catch ( MediaException e1 )
			{
			} // we don't care if it can't be stopped

			// deallocate the player
			player.deallocate();

			// close the player
			player.close();
			player = null;
			// Cleared so the next run() creates a new player instead of reusing the closed one.
			loadedLocator = "";
			loadedMimeType = "";

			// gc() if close
			if ( gcOnClose ) System.gc();

			return true;
		}
		catch ( Exception e )
		{
			System.out.println( "SoundManager.killPlayer(): " + e.toString() );
			return false;

		}
	}

	/**
	 * Exact match first, then known aliases, and the device's own string is returned. For example,
	 * "Audio/MP3 " becomes "audio/mp3", and on a device that lists only "audio/x-mpeg" the result
	 * is "audio/x-mpeg". Returns null when nothing matches.
	 */
	private static String findContentType( String mimeType )
	{
		mimeType = mimeType.toLowerCase().trim();
		// A null protocol asks for the types supported over every protocol.
		String[] types = Manager.getSupportedContentTypes( null );

		// Is this exact type supported?
		for ( int i = 0; i < types.length; ++i )
		{
			if ( mimeType.equals( types[ i ] ) ) return types[ i ];
		}

		// unusual mime-type?
		for ( int i = 0; i < types.length; ++i )
		{
			// mp3 mime-type
			if ( mimeType.equals( "audio/mpeg" ) || mimeType.equals( "audio/mp3" ) )
			{
				if ( types[ i ].equals( "audio/mpeg" ) 
					|| types[ i ].equals( "audio/x-mpeg" ) 
					|| types[ i ].equals( "audio/mpeg3" )
					|| types[ i ].equals( "audio/x-mpeg3" )
					|| types[ i ].equals( "audio/mp3" )
					|| types[ i ].equals( "audio/x-mp3" )
					|| types[ i ].equals( "audio/mpg" )
					|| types[ i ].equals( "audio/x-mpg" ) ) return types[ i ];
			}
			// wav mime-type
			else if ( mimeType.equals( "audio/x-wav" ) || mimeType.equals( "audio/wav" ) )
			{
				if ( types[ i ].equals( "audio/wav" ) || types[ i ].equals( "audio/x-wav" ) ) return types[ i ];
			}
			// midi mime-type
			else if ( mimeType.equals( "audio/midi" ) || mimeType.equals( "audio/mid" ) )
			{
				if ( types[ i ].equals( "audio/mid" ) 
					|| types[ i ].equals( "audio/x-mid" ) 
					|| types[ i ].equals( "audio/midi" ) 
					|| types[ i ].equals( "audio/x-midi" ) ) return types[ i ];
			}
			// smaf mime-type
			else if ( mimeType.equals( "audio/x-smaf" ) || mimeType.equals( "audio/mmf" ) )
			{
				if ( types[ i ].equals( "audio/mmf" ) 
					|| types[ i ].equals( "audio/x-mmf" ) 
					|| types[ i ].equals( "application/x-smaf" ) 
					|| types[ i ].equals( "application/x-smaf-audio" ) 
					|| types[ i ].equals( "application/vnd.smaf" ) ) return types[ i ];
			}
			// other smaf mime-type
			else if ( mimeType.equals( "application/x-smaf-audio" ) || mimeType.equals( "application/x-smaf-phrase" ) )
			{
				if ( types[ i ].equals( "audio/mmf" ) 
					|| types[ i ].equals( "audio/x-mmf" ) 
					|| types[ i ].equals( "audio/x-smaf" ) ) return types[ i ];
			}
			// aac mime-type
			else if ( ( mimeType.equals( "audio/m4a" ) || mimeType.equals( "audio/aac" ) ) 
				&& ( types[ i ].equals( "audio/aac" ) 
				|| types[ i ].equals( "audio/m4a" ) 
				|| types[ i ].equals( "audio/mp4" ) 
				|| types[ i ].equals( "audio/x-mp4" ) ) ) return types[ i ];
		}
		return null;
	}

	/**
	 * Clamps to 0-100, so 150 becomes 100 and -5 becomes 0. The value is applied at the next run()
	 * and only when volumeEnabled is set and the level is not 100.
	 */
	public final void setVolume( int level )
	{
		// range the input
		if ( level > 100 ) level = 100;
		if ( level < 0 ) level = 0;

		// store the new volume level
		volumeLevel = level;
	}

	public final void playerUpdate( Player player, String event, Object eventData )
	{
		// monitor state
		playerState = event;

		if ( debugLog )
		{
			debugText = debugText + event + " @ " + ( System.currentTimeMillis() - startTime ) + "ms\n";
		}
	}
}
