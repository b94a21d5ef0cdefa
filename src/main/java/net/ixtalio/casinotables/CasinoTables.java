package net.ixtalio.casinotables;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.FeatureSettings;
import unnamed.GameManager;
import unnamed.GmgSettings;
import unnamed.LoadingScreen;
import unnamed.RecordStorage;
import unnamed.RepaintThread;
import unnamed.ScreenManager;
import unnamed.SplashScreen;

/**
 * This is the main class for the game which
 * determines the control flow for the game.
 */
public class CasinoTables extends MIDlet implements Runnable
{

	private int mode;

	private Display display;

	private RepaintThread ticker;

	private LoadingScreen loadingScreen;

	private GameManager crapsGame;

	private ScreenManager rouletteGame;

	private SplashScreen menuScreen;

	static Hashtable configHashTable = null;
	static MIDlet vservMidlet = null; 
	static boolean isStartInstanceRunning = false; 
	static boolean isEndInstanceRunning = false; 
	
	/**
	 * Loads the menu or the game for the current mode on a background thread.
	 */
	public void run()
	{
		// Display.setCurrent only requests a screen change. Loading is held until the loading
		// screen is really current, so the work below never runs while the old screen is still
		// shown.
		try
		{
			// Wait until the loading screen is shown.
			while (display.getCurrent() != loadingScreen)
				try
				{

					Thread.sleep(10);
				} catch (Exception ie)
				{
				}

			// Do a routine cleanup to ensure there is only one 
			// game running at any time.

			if (mode == 0 || mode == -1)
			{
				// Modes 0 and -1 rebuild the menu. Any game left from before is destroyed first,
				// so at most one game holds resources.
				if (crapsGame != null)
				{
					crapsGame.destroy();
					crapsGame = null;
				}
				if (rouletteGame != null)
				{
					rouletteGame.destroy();
					rouletteGame = null;
				}
				menuScreen = new SplashScreen(this);
				menuScreen.loadResources();

				if (mode == -1)
					menuScreen.advance();

				display.setCurrent(menuScreen);

			} else if (mode == 2)
			{
				// menuScreen must already exist from an earlier mode 0 or -1 run; otherwise the
				// NullPointerException is swallowed below and no game starts.
				menuScreen.unloadResources();
				// The prefix is set before the game is built, so any RecordStorage key it uses
				// lands in stores apart from the craps ones.
				RecordStorage.setKeyPrefix("roulette");
				// Start the game here.
				rouletteGame = new ScreenManager(this);
			} else if (mode == 1)
			{
				menuScreen.unloadResources();
				RecordStorage.setKeyPrefix("craps");
				crapsGame = new GameManager(this);
			}

		}
		// Ignore any runtime exceptions.
		catch (Exception e)
		{
		}
	}

	/**
	 * setMode is a method that is executed whenever a mode
	 * and a thread is supposed to be started.
	 * The mode required is set,the display is loaded and
	 * a thread is started.
	 */

	public final void setMode(int nMode)
	{

		// The loading screen is requested before the thread starts because run waits for it to
		// become current. mode is set before start, so the new thread reads it.
		display.setCurrent(loadingScreen);
		mode = nMode;

		// Start main game thread.
		new Thread(this).start();

	}

	/**
	 * The method is called whenver a game is supposed to be launched.
	 * @param gameNum is the identifier representing particular game.
	 */

	public final void launchGame(int gameNum)
	{
		// Any value other than 1 launches roulette (mode 2).
		if (gameNum == 1)
			setMode(1);
		else
			setMode(2);

	}

	/**
	 * The method sets the current mode to menu.
	 */

	public final void showMenu()
	{
		// Unlike mode 0 at startup, mode -1 calls advance on the rebuilt splash screen.
		setMode(-1);
	}

	/**
	 * Shuts the MIDlet down the way the splash's Exit does.
	 */
	public final void exit()
	{
		showEndAd();
	}

	/**
	 * Method to show end ad.
	 */
	public final void showEndAd() {
		// Release the game before showing the end ad.
		this.destroyApp(false);
		vservMidlet = this; 		
		// destroyApp above runs on every call, so the game is saved even when this guard returns.
		// Only the first call builds a VservManager.
		if(isEndInstanceRunning) return; 
		isEndInstanceRunning = true; 
		configHashTable = new Hashtable(); 
		configHashTable.put("staticAdOnlyOnFailure","false"); 
		
		configHashTable.put("zoneId","5597"); 
		configHashTable.put("viewMandatory","true"); 
		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdPosition","0");
		configHashTable.put("staticAdTemplate","staticAd_end.txt");
		configHashTable.put("showAds","true");
		VservManager vservManager = new VservManager(vservMidlet,  
		configHashTable); 
		vservManager.showAtEnd(); 
	}

	/**
	 * Stops the repaint thread and saves the running game.
	 */
	public void destroyApp(boolean unconditional)
	{
		// ticker is nulled after halting so a repeated destroyApp does not halt it twice.
		if (ticker != null)
		{
			ticker.halt();
			ticker = null;
		}
		
		// Only one game is saved, and roulette is checked first.
		if(rouletteGame != null) {
			rouletteGame.saveTable();
		} else if (crapsGame != null)
					crapsGame.saveGame();

	}

	/**
	 * Called from startApp once the start ad sequence is done.
	 */
	public void startMainApp(){
		
	}

	/**
	 * The application dependent pause code.
	 */
	public void pauseMainApp(){
		
	}
	

	/**
	 * Pauses the main app only once the start ad sequence is done.
	 */

	public void pauseApp(){

		if( VservManager.startMainApp == false){
			return;
		}

		pauseMainApp();
	}

	/**
	 * The actual construction tasks.
	 */
	public void constructorMainApp(){

		//This block is application dependent code
		mode = 0;
		display = null;
		ticker = null;
		loadingScreen = null;
		crapsGame = null;
		rouletteGame = null;
		menuScreen = null;

		// Getting instance of the display on the device 
		display = Display.getDisplay(this);

		// Starts the thread which repaints the screen.
		ticker = new RepaintThread(display);
		ticker.start();

		//Loads the configuration  parameters for the game.
		GmgSettings.loadSettings(this);

		FeatureSettings.loadProperties(this);
		FeatureSettings.ensureEngine();

		// Creates the loading screen instance 
		// which is displayed on the screen 
		// and the game loads resources.
		loadingScreen = new LoadingScreen();

		//Starts the game from the splash screen.
		setMode(0);
	}

	/**
	 * Shows the start ad through VservManager, or starts the main app
	 * once the ad sequence is done.
	 */

	protected void startApp(){
		// startApp is also called on resume. Once VservManager.startMainApp is set, it goes
		// straight to startMainApp.
		if( VservManager.startMainApp == true){
			startMainApp();
			return;
		}
		// Keeps a second startApp during the start ad from building another VservManager.
		if(isStartInstanceRunning)
		{
			return;
		}
		isStartInstanceRunning = true;
		configHashTable = new Hashtable(); 
		configHashTable.put("staticAdOnlyOnFailure", "false");
		configHashTable.put("staticAdTemplate", "staticAd_start.txt");
		configHashTable.put("zoneId","5597"); 
		configHashTable.put("viewMandatory","true");
		configHashTable.put("staticAdPosition", "0");
		configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");	
		configHashTable.put("showAds", "true");
		VservManager vservManager = 
			new VservManager(this,  configHashTable); 
		vservManager.showAtStart(); 
	}
}
