package unnamed;

import javax.microedition.lcdui.Display;

import net.ixtalio.casinotables.CasinoTables;

/**
 * Drives every screen change: each switch first shows the loading screen, then does the heavy work
 * on a new thread so the display thread is not blocked.
 */
public final class GameManager implements Runnable
{
	public LoadingScreen loadingScreen;

	/**
	 * Work for run(): 0 loads everything, 1 returns to the menu, 2 starts a new game, 3 resumes
	 * the current game.
	 */
	public int state = 0;

	public Display display;
	public CasinoTables midlet = null;

	public CrapsTable gameScreen;
	public MenuScreen menuScreen;

	public GameManager( CasinoTables midlet )
	{
		this.midlet = midlet;
		display = Display.getDisplay( midlet );

		// create the loading screen
		loadingScreen = new LoadingScreen();

		// start loading
		switchTo(0);
	}

	public final void destroy()
	{
		// Assets are unloaded before the screens are dropped, and the screens are nulled so
		// System.gc() can reclaim them.
		CrapsAssets.unloadAssets();
		loadingScreen = null;
		if ( menuScreen != null )
		{
			menuScreen.stop();
		}
		menuScreen = null;
		if ( gameScreen != null )
		{
			gameScreen.release();
		}
		gameScreen = null;
		midlet = null;

		System.gc();
	}

	private void switchTo( int newState )
	{
		// switch to the loading screen
		display.setCurrent( loadingScreen );

		// set the new state
		state = newState;

		// start the new state in our new thread
		new Thread( this ).start();
	}

	public final void run()
	{
		// setCurrent() only requests the change, so wait until the loading screen is really
		// showing before loading.
		while ( display.getCurrent() != loadingScreen )
		{
			try
			{
				Thread.sleep( 10 );
			}
			catch ( Exception e )
			{
			}
		}

		// create assets
		if ( state == 0 )
		{
			// load stuff
			CrapsAssets.loadAssets();

			// create the menu
			menuScreen = new MenuScreen(this);
			menuScreen.init();

			// load the settings
			loadBetAmount();

			// create an instance of the game
			gameScreen = new CrapsTable( this );

			// load the saved game
			gameScreen.loadCash();

			// load the craps background
			CrapsAssets.loadBackground();

			// switch to the menu
			menuScreen.start();
			display.setCurrent( menuScreen );
		}
		else if ( state == 1 ) // destroy game
		{
			// The game is released but kept, so states 2 and 3 can start it again later.
			gameScreen.release();
			System.gc();

			// load the craps background
			CrapsAssets.loadBackground();

			// switch to the menu
			menuScreen.start();
			display.setCurrent( menuScreen );
		}
		else if ( state == 2 || state == 3 ) // create game
		{
			// stop the menu
			menuScreen.stop();

			// unload the craps background to free memory
			CrapsAssets.unloadBackground();
			System.gc();

			// Started before newGame(), and state 3 skips newGame(), so a resumed game keeps its
			// table.
			gameScreen.start();

			// restart the game
			if ( state == 2 )
			{
				gameScreen.newGame();
			}

			// switch to the game
			display.setCurrent( gameScreen );
		}
	}

	public final void quit()
	{
		// save the game first
		saveGame();

		// let the midlet shut down
		midlet.exit();
	}

	/**
	 * Needs the state 0 load to have finished, because gameScreen is created there.
	 */
	public final void saveGame()
	{
		// save the craps game
		gameScreen.save();

		// save the bet amount
		saveBetAmount();
	}

	public final void restartGame()
	{
		switchTo(2);
	}

	public final void resumeGame()
	{
		switchTo(3);
	}

	public final void showMenu()
	{
		switchTo(1);
	}

	// ---------------------------------------------------------------------
	// record stores
	// ---------------------------------------------------------------------

	public static void saveBetAmount()
	{
		try
		{
			RecordStorage.saveInt(CrapsAssets.betAmount, "betamount");
		}
		catch ( Exception e )
		{
			// A failed save is dropped, and the bet amount in memory is kept.
			return;
		}
	}

	private static void loadBetAmount()
	{
		try
		{
			// With no saved store, or on any read error, betAmount keeps the value it already has.
			if ( RecordStorage.hasStore( "betamount" ) )
			{
				CrapsAssets.betAmount = RecordStorage.bytesToInt(RecordStorage.loadBytes("betamount"));
			}
		}
		catch ( Exception e )
		{
			return;
		}
	}
}
