package unnamed;

import javax.microedition.lcdui.Display;

import net.ixtalio.casinotables.CasinoTables;

/**
 * Manages switching between this game's screens.
 */
public final class ScreenManager implements Runnable 
{
	public int screenId = 0;
	private int returnScreen = 4;
	public boolean sessionActive = false;
	public Display display;
	public GameScreen gameScreen;
	public RouletteScreen wheelScreen;
	public RouletteMenuScreen menuScreen;
	public LoadingScreen loadingScreen;
    public CasinoTables midlet = null;

    /**
    * Constructor.
    */
    public ScreenManager(CasinoTables midlet) 
    {
    	this.midlet = midlet;
    	display = Display.getDisplay(this.midlet);
    	loadingScreen = new LoadingScreen();
    	// Screen 0 is the first full load: assets, settings, saved session and all three screens.
    	showScreen(0);
    }

    /**
    * Releases resources for this game.
    */
    public final void destroy() 
    {
    	RouletteAssets.unloadAssets();
    	loadingScreen = null;
    	if (menuScreen != null) 
    	{
    		menuScreen.unloadImages();
    	}
    	menuScreen = null;
    	midlet = null;
    	System.gc();
    }

    /**
    * Switches from one screen to another.
    * The loading screen is shown while a thread prepares the new screen.
    * @param id screen id.
    */
    private void showScreen(int id) 
    {
    	this.display.setCurrent(loadingScreen);
    	this.screenId = id;
    	// Preparing the screen on another thread lets the loading screen show meanwhile.
    	new Thread(this).start();
    }

    /**
    * Called automatically after showScreen. Loads/unloads resources
    * required for the new screen.
    */
    public final void run() 
    {
    	// Display.setCurrent may take effect later, so wait until the loading screen is really
    	// showing.
    	while (display.getCurrent() != loadingScreen) 
    	{
    		try 
    		{
    			Thread.sleep(10L);
    		} 
    		catch (Exception e) 
    		{
    		}
    	}
    	if (screenId == 0) 
    	{
    		RouletteAssets.loadAssets();
    		menuScreen = new RouletteMenuScreen(this);
    		menuScreen.loadSettings();
    		gameScreen = new GameScreen(this);
    		gameScreen.init();
    		if (gameScreen.restoreSession()) 
    		{
    			sessionActive = true;
    		}
    		wheelScreen = new RouletteScreen(this);
    		RouletteAssets.loadBackground();
    		menuScreen.loadImages();
    		display.setCurrent(menuScreen);
    	} 
    	else if (screenId == 1) 
    	{
    		// Free the game and wheel resources and collect garbage before loading the menu
    		// images.
    		gameScreen.release();
    		wheelScreen.unloadResources();
    		System.gc();
    		RouletteAssets.loadBackground();
    		menuScreen.loadImages();
    		display.setCurrent(menuScreen);
    	} 
    	else if (screenId == 4 || screenId == 8 || screenId == 7) 
    	{
    		// Menu images and background are released before the game screen starts.
    		menuScreen.unloadImages();
    		RouletteAssets.unloadBackground();
    		wheelScreen.unloadResources();
    		gameScreen.start();
    		if (screenId == 7) 
    		{
    			// Screen 7 hands the wheel's number and its description to the game screen.
    			gameScreen.setResult(wheelScreen.getCurrentNumber(), wheelScreen.describeResult());
    		}
    		if (screenId == 8) 
    		{
    			sessionActive = true;
    			// Screen 8 starts a new table, so the game is initialised again and the session
    			// marked active.
    			gameScreen.init();
    		}
    		display.setCurrent(gameScreen);
    	} 
    	else if (screenId == 6 || screenId == 5) 
    	{
    		menuScreen.unloadImages();
    		RouletteAssets.unloadBackground();
    		gameScreen.release();
    		if (screenId == 6) 
    		{
    			// Screen 6 spins, while screen 5 only shows the wheel again without a new spin.
    			wheelScreen.startSpin();
        		wheelScreen.loadResources();
    			wheelScreen.beginSpin();
    		} 
    		else 
    		{
        		wheelScreen.loadResources();
    		}
    		display.setCurrent(wheelScreen);
    	}
    }

    /**
    * Exits this game.
    */
    public final void exit() 
    {
    	saveTable();
        midlet.showMenu();
    }

    /**
     * Saves the game table.
     */
    public final void saveTable() 
    {
    	gameScreen.save();
    }

    /**
     * Shows the game screen, creating a new game.
     */
    public final void showTableFromStart() 
    {
    	// returnScreen is the screen returnToPrevious shows.
    	returnScreen = 4;
    	showScreen(8);
    }

    /**
     * Returns to the previous screen.
     */
    public final void returnToPrevious() 
    {
    	showScreen(returnScreen);
    }

    /**
     * Shows the menu screen.
     */
    public final void showMenu() 
    {
    	showScreen(1);
    }

    /**
     * Shows the wheel screen, starting a spin.
     */
    public final void spinWheel() 
    {
    	// Returning from the game after a spin shows the wheel without spinning again.
    	returnScreen = 5;
    	showScreen(6);
    }

    /**
     * Shows the game screen with the result from the wheel screen.
     */
    public final void showGame() 
    {
    	returnScreen = 4;
    	showScreen(7);
    }
}
