/*
 * Plays one roulette game on a simulated phone and checks it at each stage. The tests run in name
 * order and share one static table, so each one starts from the cash, bets and settings the one
 * before left behind. This is why tests put cash, betAmount and the table flags back when they
 * finish. startNewGame launches game 2, picks New Game and keeps the GameScreen that every later
 * test reads and changes.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The roulette table: the board's cursor-to-bet rules, chips, payouts, Bet Info, the spin, Menu and the saved game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RouletteTableTest
{
	/**
	 * The one table all tests share; its cash and bets carry over from test to test.
	 */
	private static GameScreen screen;

	@BeforeClass
	public static void startNewGame() throws Exception
	{
		Phone.start();
		Phone.launch(2);
		Phone.waitFor(RouletteMenuScreen.class);
		Phone.press(Phone.SELECT); // New Game
		screen = (GameScreen) Phone.waitFor(GameScreen.class);
	}

	/**
	 * Checks that the bet has the same count of numbers as expected and covers each expected
	 * number, which together prove the same set when the expected list has no repeats.
	 */
	private static void assertBet(int type, int[] numbers, int x, int y)
	{
		RouletteBet bet = screen.betAt(x, y);
		assertEquals(type, bet.originalType);
		int[] covered = bet.getNumbers();
		assertEquals(numbers.length, covered.length);
		for (int i = 0; i < numbers.length; i++)
			assertTrue("covers " + numbers[i], bet.containsNumber(numbers[i]));
	}

	/**
	 * Sets the cursor fields directly, skipping the validity checks that move applies.
	 */
	private static void aim(int x, int y)
	{
		screen.cursorX = x;
		screen.cursorY = y;
	}

	@Test
	public void a_newGameStartsWithTheStartingCash()
	{
		assertEquals(1000, screen.cash);
		assertTrue(screen.bets.isEmpty());
	}

	@Test
	public void b_theCursorsPlaceGivesTheBetAndItsNumbers()
	{
		assertBet(RouletteBet.STRAIGHT_UP_BET, new int[] { 1 }, 0, 0);
		assertBet(RouletteBet.SPLIT_BET, new int[] { 2, 3 }, 3, 0);
		assertBet(RouletteBet.SPLIT_BET, new int[] { 1, 4 }, 0, 1);
		assertBet(RouletteBet.STREET_BET, new int[] { 34, 35, 36 }, 5, 22);
		assertBet(RouletteBet.CORNER_BET, new int[] { 5, 6, 8, 9 }, 3, 3);
		assertBet(RouletteBet.LINE_BET, new int[] { 1, 2, 3, 4, 5, 6 }, 5, 1);
		assertBet(RouletteBet.STRAIGHT_UP_BET, new int[] { -1 }, 4, -2);
		assertBet(RouletteBet.FIVE_BET, new int[] { 0, -1, 1, 2, 3 }, 5, -1);
		assertBet(RouletteBet.THIRD_COLUMN_BET, new int[] { 3, 6, 9, 12, 15, 18, 21, 24, 27, 30, 33, 36 }, 4, 24);
		assertBet(RouletteBet.RED_BET, new int[] { 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36 }, 2, 26);

		// The two-column and two-dozen bets only where the setting allows them (by default it does not)
		assertFalse(screen.isValid(1, 25));
		// With column 1 invalid, one step right from (0,24) passes over it and stops at column 2.
		aim(0, 24);
		screen.move(1, 0);
		assertEquals(2, screen.cursorX);
		RouletteAssets.noSplitBets = false;
		assertTrue(screen.isValid(1, 24));

		// A European table has no 00 and no five bet; moving up from 1 reaches 0
		RouletteAssets.americanTable = false;
		assertBet(RouletteBet.STRAIGHT_UP_BET, new int[] { 0 }, 4, -2);
		assertFalse(screen.isValid(5, -1));
		aim(0, 0);
		screen.move(0, -1);
		assertEquals(-2, screen.cursorY);
		RouletteAssets.americanTable = true;
	}

	@Test
	public void c_chipsArePlacedRemovedAndRefusedOverTheCash() throws Exception
	{
		aim(0, 0);
		Phone.press(Phone.SELECT);
		Phone.press(Phone.SELECT); // adds to the bet already there
		// Two presses at the default amount of 10 stake 20 on a single bet, so cash goes 1000 to
		// 980.
		assertEquals(980, screen.cash);
		assertEquals(1, screen.bets.size());
		Phone.press(Canvas.KEY_NUM0);
		assertEquals(1000, screen.cash);
		assertTrue(screen.bets.isEmpty());

		// Cash of 5 is below the bet amount of 10, so the press places nothing.
		screen.cash = 5;
		Phone.press(Phone.SELECT);
		assertEquals(5, screen.cash);
		assertTrue(screen.bets.isEmpty());
		screen.cash = 1000;
	}

	@Test
	public void d_theResultPaysTheBetsThatCoverTheNumberAndClearsTheTable() throws Exception
	{
		int[][] places = { { 0, 12 }, { 2, 26 }, { 2, 25 }, { 3, 26 }, { 5, 11 } }; // 19, red, 2nd dozen, black, line 16-21
		for (int i = 0; i < places.length; i++)
		{
			aim(places[i][0], places[i][1]);
			Phone.press(Phone.SELECT);
		}
		// KEY_POUND raises the bet amount from 10 to 25.
		Phone.press(Canvas.KEY_POUND);
		assertEquals(25, screen.betAmount);
		aim(3, 25); // dozens 2 & 3 pay 1:2
		Phone.press(Phone.SELECT);
		// Five bets of 10 plus one of 25 take 75, so 1000 becomes 925.
		assertEquals(925, screen.cash);
		screen.setResult(19, "19 Red Odd");
		assertEquals(925 + 360 + 20 + 30 + 60 + 37, screen.cash);
		assertTrue(screen.bets.isEmpty());
		// Puts back the default so later tests stake 10.
		screen.betAmount = 10;
	}

	@Test
	public void e_betInfoGivesTheTablesProbabilities() throws Exception
	{
		aim(0, 0);
		Phone.press(Canvas.KEY_STAR);
		String[] info = (String[]) Phone.field(screen, "infoLines");
		// One number in 38 on an American wheel is 2.63%; the European check below uses 1 in 37,
		// 2.70%.
		assertEquals("Win Probability: 2.63%", info[2]);
		Phone.render();
		Phone.press(Phone.RIGHT_SOFT);
		assertNull(Phone.field(screen, "infoLines"));

		RouletteAssets.americanTable = false;
		assertTrue(screen.betAt(0, 0).describe().indexOf("Win Probability: 2.70%") > 0);
		RouletteAssets.americanTable = true;
	}

	@Test
	public void f_spinThenContinuePaysTheWheelsNumber() throws Exception
	{
		int cash = screen.cash;
		aim(2, 26); // red
		Phone.press(Phone.SELECT);
		Phone.press(Phone.RIGHT_SOFT); // Spin
		RouletteScreen wheel = (RouletteScreen) Phone.waitFor(RouletteScreen.class);
		// The result is read only after the wheel stops spinning.
		Phone.waitUntil(wheel, "spinning", Boolean.FALSE);
		Phone.render();
		boolean red = screen.betAt(2, 26).containsNumber(wheel.getCurrentNumber());
		Phone.press(Phone.RIGHT_SOFT); // Continue
		assertSame(screen, Phone.waitFor(GameScreen.class));
		// The 10 stake came off when the chip was placed, so a red win returns 20 for a net +10.
		assertEquals(red ? cash + 10 : cash - 10, screen.cash);
		assertTrue(screen.bets.isEmpty());
	}

	@Test
	public void g_menuAndResumeReturnToTheTableAndExitSavesIt() throws Exception
	{
		int cash = screen.cash;
		aim(0, 0);
		Phone.press(Phone.SELECT);
		Phone.press(Phone.LEFT_SOFT); // Menu
		RouletteMenuScreen menu = (RouletteMenuScreen) Phone.waitFor(RouletteMenuScreen.class);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT); // Resume Game
		assertSame(screen, Phone.waitFor(GameScreen.class));
		assertEquals(1, screen.bets.size());

		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(RouletteMenuScreen.class);
		Phone.press(Phone.RIGHT_SOFT); // Exit, with a game on: asks
		Phone.press(Phone.LEFT_SOFT); // Yes: saves and returns to the splash
		Phone.waitFor(SplashScreen.class);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(RouletteMenuScreen.class);
		// A GameScreen that is a different object from the old one shows the table was rebuilt
		// from the saved game.
		GameScreen restored = ((ScreenManager) Phone.field(Phone.midlet, "rouletteGame")).gameScreen;
		assertNotSame(screen, restored);
		// The save holds the cash after the 10 chip was placed, along with that single bet of 10.
		assertEquals(cash - 10, restored.cash);
		assertEquals(10, ((RouletteBet) restored.bets.elements().nextElement()).amount);
	}
}
