package unnamed;

/**
 * Menu, settings and help text for the roulette table.
 */
public final class MenuData
{
    
    /** The main menu (shown when a new game starts) */
    public static final String[] mainMenuItems =
        {
            "New Game", 		// Start a new game
            "Resume Game",		// Resume existing game
            "Settings", 		// Various settings
            "Help & Rules", 	// Show game help screen
            "About",			// Display about me
            "Exit"				// Exit
        };
    

    /** The 'about' text to show in-game. */
    public static final String aboutText = "Ace Roller\nCasino Tables\n\nSample Studio\nVersion "+FeatureSettings.version+"\n\nFor more information visit www.games.example or contact us on support@games.example";
    
    
    /**
     * The menu items to show during the game.
     */
    public static final String[] gameMenuItems =
        {
            "New Game", 		// Start a new game
            "Resume Game",		// Resume the current game
            "Settings", 		// Various settings
            "Play More Games",
            "Help & Rules", 	// Show game help screen
            "About",			// Display about me
            "Exit"				// Exit
        };
    
    
    /**
     * Four volume labels. "Off" is at index 2, not 0, so any position-to-level mapping has to
     * follow this exact order.
     */
    public static final String[] soundOptions =
        {
            "On (med)",
            "On (loud)",
            "Off",
            "On (quiet)"
        };
    
    
    /**
     * Two-state labels in the order "On", "Off". The settings arrays below are parallel by setting
     * index and must all change together. Each optionValues row lines up entry by entry with its
     * optionAmounts row. Note the mapping direction per row: "U.S." stores 1 and "European" 0,
     * while "Split 12s/Columns" lists "Yes" first but stores 0 for it and 1 for "No".
     */
    public static final String[] onOffOptions =
        {
            "On",
            "Off"
        };
    
    
    /**
     * The names of the configuration items available from the menu.
     */
    public static final String[] settingNames =
        {
            "Sound", 
            "Starting Cash", 
            "Table Type",
            "Split 12s/Columns"
        };
    
    
    /**
     * The possible values for each setting in the menu.
     */
    public static final String[][] optionValues =
        {
            { "On", "Off" },		// "Sound" option values
            
            {					// "Starting Cash" option values
                "$100",
                "$500",
                "$1,000",
                "$2,000",
                "$3,000",
                "$4,000",
                "$5,000",
                "$10,000",
                "$50,000",
                "$100,000"
            },
            { "U.S.", "European" },	// "Table Type"
            { "Yes", "No" }			// "Split 12s/Columns"
        };
    
    
    /**
     * The value stored for each option of each setting, in the same order as
     * the option labels.
     */
    public static final int[][] optionAmounts =
        {
            { 100, 0 },		// "Sound" option values
            
            { 100, 500, 1000, 2000, 3000, 4000, 5000, 10000, 50000, 100000 },
            { 1, 0 },		// "Table Type"
            { 0, 1 }		// "Split 12s/Columns"
        };
        
    
    /**
     * Help text describing each setting.
     */
    public static final String[] optionDescriptions =
        {
            // "Sound"
            "This options turns the sound effects on or off.",
            
            // "Starting Cash"
            "This setting defines how much money you start with. Changes will update the next game you play.",
            
            // "Table Type"
            "Choose roulette table setup. A European table has a single 0, the U.S. table has 0 and 00.",
            
            // "Split 12s/Columns"
            "When enabled, this option allows you to bet on 24 numbers in either two dozens or two columns."
        };
        
        
    /**
     * The help topics displayed from the help menu.
     */
    public static final String[] helpTopics =
        {
            "Roulette Rules",
            "Roulette Bets",
            "Betting Systems",
            "Settings",
            "Controls"
        };
    
    
}
