/*
 * Drives the craps menu in the emulator through Phone's key presses. The tests run in name order
 * and share one MenuScreen, so each starts where the last left off. Test b relies on the $5,000
 * and tutorial-off settings from a, and z exits the MIDlet last.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * The craps menu: each item's result, and the settings' save and apply.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CrapsMenuTest
{
	private static MenuScreen menu;

	@BeforeClass
	public static void openCraps() throws Exception
	{
		Phone.start();
		Phone.launch(1);
		menu = (MenuScreen) Phone.waitFor(MenuScreen.class);
	}

	/**
	 * Relies on the menu's wrap-around, so it works from any position, but index must be within
	 * the list.
	 */
	private static void choose(int index) throws Exception
	{
		while (menu.menuIndex != index)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT);
	}

	/**
	 * Each left soft or RIGHT press moves a setting one value forward. The right soft key leaves
	 * settings, which applies and saves them.
	 */
	@Test
	public void a_settingsAreAppliedSavedAndReadBack() throws Exception
	{
		choose(2);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT); // Bet Info: Off
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT); // Starting Cash: $1,000 -> $5,000
		Phone.press(Phone.DOWN);
		Phone.press(Phone.RIGHT); // Game Tutorial: Off
		Phone.render();
		Phone.press(Phone.RIGHT_SOFT);
		assertFalse(CrapsAssets.showBetInfo);
		assertEquals(5000, CrapsAssets.startingCash);
		assertFalse(CrapsAssets.showTutorial);
		assertTrue(CrapsAssets.showWinnings);

		CrapsAssets.startingCash = 0;
		CrapsAssets.showBetInfo = true;
		// A fresh menu reads "craps_set" back, which proves the save. The null manager is fine
		// because init never uses it.
		new MenuScreen(null).init();
		assertEquals(5000, CrapsAssets.startingCash);
		assertFalse(CrapsAssets.showBetInfo);
	}

	@Test
	public void b_newGameAsksThenOpensTheTableMainMenuAndResumeComeBack() throws Exception
	{
		choose(0);
		// dialogType 1 is DIALOG_NEW_GAME, and the left soft key confirms it.
		assertEquals(1, Phone.field(menu, "dialogType")); // Start New Game?
		Phone.press(Phone.LEFT_SOFT);
		CrapsTable table = (CrapsTable) Phone.waitFor(CrapsTable.class);
		assertEquals("5000.00", table.cash.toString());
		assertEquals(0, table.panel); // the tutorial is off

		Phone.press(Phone.LEFT_SOFT); // Options
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.SELECT); // Main Menu
		Phone.waitFor(MenuScreen.class);
		choose(1);
		assertSame(table, Phone.waitFor(CrapsTable.class));

		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.SELECT);
		Phone.waitFor(MenuScreen.class);
	}

	@Test
	public void c_eachHelpTopicOpensAndScrolls() throws Exception
	{
		choose(3);
		Phone.readEachHelpTopic(menu, CommonText.helpTopics.length);
		assertEquals(0, Phone.field(menu, "mode"));
	}

	@Test
	public void d_aboutShowsAndOkClosesIt() throws Exception
	{
		choose(4);
		// Without the extra item, index 4 opens the about dialog, DIALOG_OK (0).
		assertEquals(0, Phone.field(menu, "dialogType"));
		Phone.render();
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(-1, Phone.field(menu, "dialogType"));
	}

	@Test
	public void e_playMoreGamesStandsThirdAndMovesTheItemsAfterIt() throws Exception
	{
		// Reset before the assertion so the flag does not carry over to test z.
		GmgSettings.gmgEnabled = true;
		MenuScreen gmgMenu = new MenuScreen((GameManager) Phone.field(Phone.midlet, "crapsGame"));
		assertEquals(GmgSettings.gmgLabel, ((String[]) Phone.field(gmgMenu, "menuItems"))[3]);
		gmgMenu.menuIndex = 4;
		// Command 1 calls select: menuIndex 4 shifts down to case 3, giving help mode 2.
		gmgMenu.onCommand(0, 0, 1);
		GmgSettings.gmgEnabled = false;
		assertEquals(2, Phone.field(gmgMenu, "mode")); // Help
	}

	@Test
	public void z_exitAsksThenSavesAndEnds() throws Exception
	{
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(3, Phone.field(menu, "dialogType"));
		Phone.press(Phone.LEFT_SOFT);
		// Gives the quit path time to save the game's cash record and end the MIDlet.
		Thread.sleep(300);
		assertTrue(RecordStorage.hasStore("cash"));
		assertNull(MIDletBridge.getMIDletContext(Phone.midlet));
	}
}
