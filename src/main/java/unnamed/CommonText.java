package unnamed;

/**
 * Command labels, menu items, settings and help text for the craps table.
 */
public final class CommonText
{
    
    /**
     * This is the text tag for the 'Select' command.
     */
    public static String selectLabel = "Select";
    
    
    /**
     * This is the text tag for the 'Back' command.
     */
    public static String backLabel = "Back";
    
    
    /**
     * This is the text tag for the 'OK' command.
     */
    public static String okLabel = "OK";
    
    
    /**
     * This is the text tag for the 'Yes' command.
     */
    public static String yesLabel = "Yes";
    
    
    /**
     * This is the text tag for the 'No' command.
     */
    public static String noLabel = "No";
    

    /**
     * This is the text tag for the 'Exit' command.
     */
    public static String exitLabel = "Exit";
    
    
    /**
     * This is the text tag for the 'Change' command.
     */
    public static String changeLabel = "Change";
    
    
    /**
     * This is the text tag for the 'Cancel' command.
     */
    public static String cancelLabel = "Cancel";
    
    
    /**
     * The label used to access the options menu screen.
     */
    public static String optionsLabel = "Options";

    
    /**
     * The label used to show the bet information.
     */
    public static String betInfoLabel = "Bet Info";
    
    
    /**
     * The betting menu items.
     */
    public static String[] betMenuItems =
        {
            "Place Bet",
            "Remove Bet",
            "Roll Dice (*)",
            "Bet Info",
            "Winnings",
            "Getting Started",
            "Main Menu",
            "Bet Amount (#)"
        };
    
    
    /**
     * The main menu (shown when a new game starts)
     */
    public static final String[] mainMenuItems =
        {
            "New Game", 		// Start a new game
            "Resume Game",		// Resume existing game
            "Settings", 		// Various settings
            "Help",             // Show game help screen
            "About",			// Display about me
            "Exit"				// Exit
        };
    

    /**
     * The 'about' text to show in-game.
     */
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
            "Help", 			// Show game help screen
            "About",			// Display about me
            "Exit"				// Exit
        };
        
    
    /**
     * The text tags to display when showing volume levels.
     */
    public static final String[] soundOptions =
        {
            "On (med)",
            "On (loud)",
            "Off",
            "On (quiet)"
        };

    
    /**
     * Two-state labels in the order "On", "Off". The settings arrays below are parallel:
     * settingNames, optionValues, optionAmounts and optionDescriptions are all indexed by the same
     * setting position, so adding, removing or reordering a setting means changing all four
     * together. Within a setting, each optionValues label and the optionAmounts entry at the same
     * index describe one option, so both rows must keep the same length and order. For example,
     * "$1,000" is at index 2 of the "Starting Cash" labels and stores 1000. In the on/off rows
     * here, "On" always stores a non-zero amount and "Off" stores 0, with "Sound" storing 100
     * rather than 1.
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
            "Bet Info",
            "Starting Cash", 
            "Game Tutorial",
            "Winnings Panel"
        };
    
    
    /**
     * The possible values for each setting in the menu.
     */
    public static final String[][] optionValues =
        {
            { "On", "Off" },		// "Sound" option values
            { "On", "Off" },		// "Bet Info"
            
            {					// "Starting Cash" option values
                "$250",
                "$500",
                "$1,000",
                "$5,000",
                "$10,000" 
            },
            { "On", "Off" },		// "Game Tutorial"
            { "On", "Off" }		// "Winnings Panel"
        };
    
    
    /**
     * The value stored for each option of each setting, in the same order as
     * the option labels.
     */
    public static final int[][] optionAmounts =
        {
            { 100, 0 },	// "Sound" option values
            { 1, 0 },	// "Bet Info"
            
            { 250, 500, 1000, 5000, 10000 },
            { 1, 0 },	// "Game Tutorial"
            { 1, 0 }		// "Winnings Panel"
        };
        
    
    /**
     * Help text describing each setting.
     */
    public static final String[] optionDescriptions =
        {
            // "Sound" option values
            "This options turns the sound effects on or off.",
            
            // "Bet Info"
            "If enabled, the bet payout and odds will be displayed next to the cursor.",
            
            // "Starting Cash"
            "This setting defines how much money you start with. Changes will update the next game you play.",
            
            // "Game Tutorial"
            "Allows you to turn on or off the beginners tutorial that's displayed when you start a new game.",
            
            // "Winnings Panel"
            "If enabled, the winnings details are displayed after each roll of the dice."
        };
        
        
    /**
     * The help topics displayed from the help menu.
     */
    public static final String[] helpTopics =
        {
            "How to Play",
            "Basic Bets",
            "Advanced Bets",
            "Proposition Bets",
            "Craps Terminology",
            "Settings",
            "Controls"
        };
    
}
