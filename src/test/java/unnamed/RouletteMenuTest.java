package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The roulette menu's help and settings, and the wheel's Menu key.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RouletteMenuTest
{
	/**
	 * Tests run in name order and each starts where the one before left the menu.
	 */
	private static RouletteMenuScreen menu;

	@BeforeClass
	public static void openRoulette() throws Exception
	{
		Phone.start();
		Phone.launch(2);
		menu = (RouletteMenuScreen) Phone.waitFor(RouletteMenuScreen.class);
	}

	@Test
	public void a_eachHelpTopicOpensAndScrolls() throws Exception
	{
		// With no game on, Resume is skipped, so two Downs from New Game reach Help.
		Phone.press(Phone.DOWN); // Settings
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT); // Help & Rules
		// Ends on the menu list at Help, where the next test starts.
		Phone.readEachHelpTopic(menu, MenuData.helpTopics.length);
	}

	@Test
	public void b_settingsTakeEffectAndAreReadBack() throws Exception
	{
		Phone.press(Phone.UP); // Settings
		assertEquals(2, menu.menuIndex);
		Phone.press(Phone.SELECT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT); // Starting Cash: $1,000 -> $2,000
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT); // Table Type: European
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT); // Split 12s/Columns: Yes
		Phone.render();
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(2000, RouletteAssets.startingCash);
		assertFalse(RouletteAssets.americanTable);
		assertFalse(RouletteAssets.noSplitBets);

		// loadSettings must put the saved European table back over this change.
		RouletteAssets.americanTable = true;
		new RouletteMenuScreen(null).loadSettings();
		assertFalse(RouletteAssets.americanTable);
	}

	@Test
	public void c_theWheelsMenuOpensTheMenuAndResumeAndContinueReturn() throws Exception
	{
		Phone.press(Phone.UP); // New Game: Resume is skipped with no game on
		Phone.press(Phone.SELECT);
		GameScreen table = (GameScreen) Phone.waitFor(GameScreen.class);
		// The $2,000 starting cash saved by the previous test.
		assertEquals(2000, table.cash);
		Phone.press(Phone.RIGHT_SOFT); // Spin
		RouletteScreen wheel = (RouletteScreen) Phone.waitFor(RouletteScreen.class);
		Phone.waitUntil(wheel, "spinning", Boolean.FALSE);
		// 00 is numbered -1, so any number of 0 or more passes.
		assertTrue(wheel.getCurrentNumber() >= 0); // a European wheel has no 00
		Phone.render();
		Phone.press(Phone.LEFT_SOFT); // Menu
		Phone.waitFor(RouletteMenuScreen.class);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT); // Resume Game
		// Resume brings back the same wheel object, its result still shown.
		assertSame(wheel, Phone.waitFor(RouletteScreen.class));
		Phone.press(Phone.RIGHT_SOFT); // Continue
		assertSame(table, Phone.waitFor(GameScreen.class));
		// Continue hands the wheel's result to the table.
		assertTrue(((String) Phone.field(table, "resultText")).startsWith(wheel.describeResult()));

		Phone.press(Phone.RIGHT_SOFT); // Spin
		Phone.waitFor(RouletteScreen.class);
		Phone.waitUntil(wheel, "spinning", Boolean.FALSE);
		Phone.press(Phone.LEFT_SOFT); // Menu
		Phone.waitFor(RouletteMenuScreen.class);
		Phone.press(Phone.UP);
		Phone.press(Phone.SELECT); // New Game
		Phone.press(Phone.LEFT_SOFT); // Yes
		Phone.waitFor(GameScreen.class);
		Phone.press(Phone.LEFT_SOFT); // Menu
		Phone.waitFor(RouletteMenuScreen.class);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT); // Resume Game: the new game's table, not the old wheel
		// New Game reuses the table screen object, and Resume must open it rather than the wheel
		// left from the last spin.
		assertSame(table, Phone.waitFor(GameScreen.class));
	}
}
