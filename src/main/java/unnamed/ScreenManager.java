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
	public RouletteScreen optionsScreen;
	public RouletteMenuScreen rouletteScreen;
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
    	showScreen(0);
    }

    /**
    * Releases resources for this game.
    */
    public final void destroy() 
    {
    	RouletteAssets.unloadAssets();
    	loadingScreen = null;
    	if (rouletteScreen != null) 
    	{
    		rouletteScreen.unloadImages();
    	}
    	rouletteScreen = null;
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
    	Thread t;
    	(t = new Thread(this)).start();
    }

    /**
    * Called automatically after showScreen. Loads/unloads resources
    * required for the new screen.
    */
    public final void run() 
    {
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
    		rouletteScreen = new RouletteMenuScreen(this);
    		rouletteScreen.loadSettings();
    		gameScreen = new GameScreen(this);
    		gameScreen.init();
    		if (gameScreen.hasSession()) 
    		{
    			sessionActive = true;
    		}
    		optionsScreen = new RouletteScreen(this);
    		RouletteAssets.loadBackground();
    		rouletteScreen.loadImages();
    		display.setCurrent(rouletteScreen);
    	} 
    	else if (screenId == 1) 
    	{
    		gameScreen.resume();
    		optionsScreen.unloadResources();
    		System.gc();
    		RouletteAssets.loadBackground();
    		rouletteScreen.loadImages();
    		display.setCurrent(rouletteScreen);
    	} 
    	else if (screenId == 4 || screenId == 8 || screenId == 7) 
    	{
    		rouletteScreen.unloadImages();
    		RouletteAssets.unloadBackground();
    		optionsScreen.unloadResources();
    		gameScreen.clear();
    		if (screenId == 7) 
    		{
    			gameScreen.setResult(optionsScreen.getCurrentNumber(), optionsScreen.describeResult());
    		}
    		if (screenId == 8) 
    		{
    			sessionActive = true;
    			gameScreen.init();
    		}
    		display.setCurrent(gameScreen);
    	} 
    	else if (screenId == 6 || screenId == 5) 
    	{
    		rouletteScreen.unloadImages();
    		RouletteAssets.unloadBackground();
    		gameScreen.resume();
    		if (screenId == 6) 
    		{
    			optionsScreen.startSpin();
        		optionsScreen.loadResources();
    			optionsScreen.beginSpin();
    		} 
    		else 
    		{
        		optionsScreen.loadResources();
    		}
    		display.setCurrent(optionsScreen);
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
    public final void showRoulette() 
    {
    	showScreen(1);
    }

    /**
     * Shows the options screen, starting a spin.
     */
    public final void showMenu() 
    {
    	returnScreen = 5;
    	showScreen(6);
    }

    /**
     * Shows the game screen with the result from the options screen.
     */
    public final void showGame() 
    {
    	returnScreen = 4;
    	showScreen(7);
    }
}
