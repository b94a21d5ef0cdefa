package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The craps table: bets placed and refused, the roll's settling, panels, removing, saving and the bet amount.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CrapsTableTest
{
	/**
	 * Shared by every test in name order: cash, bets and the bet amount carry from one test to the
	 * next.
	 */
	private static CrapsTable screen;
	private static CrapsRules rules;

	@BeforeClass
	public static void startNewGame() throws Exception
	{
		Phone.start();
		Phone.launch(1);
		Phone.waitFor(MenuScreen.class);
		Phone.press(Phone.SELECT); // New Game
		Phone.press(Phone.LEFT_SOFT); // Yes
		screen = (CrapsTable) Phone.waitFor(CrapsTable.class);
		rules = screen.rules;
		rules.autoRoll = true;
	}

	private static void aim(int type)
	{
		// Steps right until the cursor's bet type is type; it never returns if no place has that
		// type.
		while (screen.cursorType() != type)
			screen.onCommand(0, Canvas.RIGHT, 0);
	}

	private static void bet(int type) throws Exception
	{
		aim(type);
		Phone.press(Phone.SELECT);
	}

	/** Rolls the given dice with '*', waits for the settling and closes the winnings. */
	private static void roll(int die1, int die2) throws Exception
	{
		// One preset roll and a count of 0, so this call rolls exactly these dice.
		rules.rollCount = 0;
		rules.presetRolls = new int[][] { { die1, die2 } };
		Phone.press(Canvas.KEY_STAR);
		// "dice" turns null once the roll is settled; after ten seconds the wait gives up without
		// failing.
		Phone.waitUntil(screen, "dice", null);
		if (screen.panel != 0)
			Phone.press(Phone.RIGHT_SOFT);
	}

	private static String cash()
	{
		return screen.cash.toString();
	}

	@Test
	public void a_newGameStartsWithTheStartingCashAndGettingStarted() throws Exception
	{
		assertEquals("1000.00", cash());
		assertEquals(2, screen.panel); // Getting Started, with the tutorial on
		assertEquals("Getting Started", Phone.field(screen, "panelTitle"));
		assertTrue(((String[]) Phone.field(screen, "panelLines"))[0].startsWith("Craps is played"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, screen.panel);
	}

	@Test
	public void b_rollsSettleWinsPushesLossesAndComePoints() throws Exception
	{
		bet(0); // pass
		bet(2); // don't pass
		bet(4); // field
		bet(5); // come: refused on the come-out, at no cost
		// 1000 − 3 × 10 = 970; the refused come bet takes nothing.
		assertEquals("970.00", cash());
		assertNull(rules.getBet(5));

		roll(6, 6); // pass loses, don't pass pushes, field pays 2:1
		// 970 + 10 don't pass back + 30 field (10 stake + 2 × 10) = 1010.
		assertEquals("1010.00", cash());
		assertEquals(0, rules.bets.size());
		assertEquals(3, screen.winnings.size());

		bet(0);
		roll(2, 2); // the point is 4
		assertEquals(4, rules.point);
		bet(1);
		bet(1);
		bet(1); // odds are capped at twice the line bet
		assertEquals(20, rules.getBet(1).amount);
		bet(5); // come
		// 1010 − 10 pass − 20 odds − 10 come = 970.
		assertEquals("970.00", cash());

		roll(3, 2); // the come bet moves onto 5
		assertNull(rules.getBet(5));
		// Type 8 holds the come bet moved onto 5.
		assertEquals(10, rules.getBet(8).amount);

		roll(4, 1); // come 5 wins 1:1
		// 970 + 10 stake + 10 win = 990.
		assertEquals("990.00", cash());
		assertNull(rules.getBet(8));

		roll(5, 2); // seven out: pass and its odds lose
		assertEquals("990.00", cash());
		assertEquals(0, rules.bets.size());
		assertEquals(0, rules.phase);
	}

	@Test
	public void c_aBetLargerThanTheCashIsRefused() throws Exception
	{
		Money kept = screen.cash;
		// Swapped out and put back, as the later tests count on the real cash.
		screen.cash = new Money(5, 0);
		bet(4);
		assertEquals("5.00", cash());
		assertNull(rules.getBet(4));
		screen.cash = kept;
	}

	@Test
	public void d_removeGivesTheMoneyBack() throws Exception
	{
		bet(4);
		// 990 − 10 = 980.
		assertEquals("980.00", cash());
		Phone.press(Phone.LEFT_SOFT); // Options
		Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT); // Remove Bet
		assertEquals("990.00", cash());
		assertNull(rules.getBet(4));
	}

	@Test
	public void e_betInfoAndWinningsOpenAndClose() throws Exception
	{
		aim(14); // Come 5 Odds: its description is the one of Come 4 Odds
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(2, screen.panel);
		assertEquals("Come 5 Odds", Phone.field(screen, "panelTitle"));
		assertTrue(((String[]) Phone.field(screen, "panelLines"))[3].startsWith("These are exactly"));
		Phone.render();
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(0, screen.panel);

		Phone.press(Phone.LEFT_SOFT);
		for (int i = 0; i < 4; i++)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.SELECT); // Winnings
		assertEquals(CommonText.betMenuItems[4], Phone.field(screen, "panelTitle"));
		Phone.render();
		Phone.press(Phone.LEFT_SOFT);
		assertEquals(0, screen.panel);
	}

	@Test
	public void f_saveKeepsTheCashAndRemovableBetsButNotComePoints() throws Exception
	{
		bet(0);
		roll(2, 2);
		bet(5);
		roll(3, 2); // come bet on 5
		assertEquals("970.00", cash());
		screen.save();
		screen.loadCash();
		assertEquals("980.00", cash()); // the pass bet is back in the cash, the come point is lost
		assertEquals(0, rules.bets.size());
	}

	@Test
	public void g_theBetAmountStepsAndIsKept() throws Exception
	{
		Phone.press(Canvas.KEY_POUND);
		// # steps 10 to 25 and stores it under "betamount" at once.
		assertEquals(25, CrapsAssets.betAmount);
		assertEquals(25, RecordStorage.bytesToInt(RecordStorage.loadBytes("betamount")));
		bet(4);
		// 980 − 25 = 955.
		assertEquals("955.00", cash());
	}

	@Test
	public void h_big6StaysWorkingOnTheComeOut() throws Exception
	{
		roll(5, 2); // whatever the game is in, the next roll is a come-out
		bet(0);
		roll(2, 2); // the point is 4
		bet(31); // Big 6
		roll(3, 1); // the point is made; Big 6 stays
		Money won = new Money(screen.cash.dollars, screen.cash.cents);
		// The stake back plus 1:1.
		won.add(2 * rules.getBet(31).amount, 0);
		roll(3, 3); // a 6 on the come-out wins Big 6 1:1
		assertNull(rules.getBet(31));
		assertEquals(won.toString(), cash());
	}

	@Test
	public void i_aNegativeAmountWithCentsPrintsItsValue()
	{
		Money money = new Money(1, 0);
		// 1.00 − 1.50: the minus sign stays although the whole-dollar part is 0.
		money.subtract(1, 50);
		assertEquals("-0.50", money.toString());
	}
}
