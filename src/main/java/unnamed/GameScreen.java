/*
 * Runs the roulette table screen: it holds the cash and the chips, moves a cursor over the betting
 * grid, and draws the board, chips and cursor each frame. Each board position maps to one integer
 * key, x + 6 * (y + 2). placeBet, removeBet, save, restoreSession and renderFrame all go through
 * that key, and betAt builds a position's RouletteBet from the same x and y. Chips leave the cash
 * when they are placed; setResult pays the bets covering the spun number and clears the table. The
 * cash, then the key and amount of each chip, are saved under "table" and read back in the same
 * order.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The roulette table screen: the board, the player's chips and cash.
 * The cursor stands on a grid: x 0, 2, 4 are the three columns of numbers, 1 and 3 the lines between
 * them, 5 the row ends; y 0 to 22 are the twelve rows (even) and the lines between them (odd),
 * -2 the zero row, -1 the line under it (the five bet), 24 to 26 the outside bets.
 */
public final class GameScreen extends GameCanvas
{
    /**
     * Gives the way to the menu and to the wheel spin.
     */
    private ScreenManager manager;
    private Image tableImage;

    /**
     * Stakes leave cash as they are placed, so it excludes what lies on the table.
     */
    public int cash = 0;
    /**
     * Stake added per FIRE press, cycled with the pound key through nextChip.
     */
    public int betAmount = 10;

    /** The chips on the table: RouletteBets by board position. */
    public Hashtable bets = new Hashtable();
    /**
     * Kept on positions isValid accepts; start moves it back to 0,0 when a settings change has
     * made it invalid.
     */
    public int cursorX = 0;
    public int cursorY = 0;

    /** The outside bets by row (y 24 to 26) and x; -1 where there is none. */
    private static final int[][] outsideBets =
        {
            { RouletteBet.FIRST_COLUMN_BET, RouletteBet.FIRST_COLUMN_SECOND_COLUMN_BET, RouletteBet.SECOND_COLUMN_BET, RouletteBet.SECOND_COLUMN_THIRD_COLUMN_BET, RouletteBet.THIRD_COLUMN_BET, -1 },
            { RouletteBet.FIRST_DOZEN_BET, RouletteBet.FIRST_DOZEN_SECOND_DOZEN_BET, RouletteBet.SECOND_DOZEN_BET, RouletteBet.SECOND_DOZEN_THIRD_DOZEN_BET, RouletteBet.THIRD_DOZEN_BET, -1 },
            { RouletteBet.LOW_BET, RouletteBet.EVEN_BET, RouletteBet.RED_BET, RouletteBet.BLACK_BET, RouletteBet.ODD_BET, RouletteBet.HIGH_BET }
        };

    /** Tells the red numbers when the board is drawn. */
    private static final RouletteBet redBet = new RouletteBet(0, RouletteBet.RED_BET);

    /**
     * The last spin's result or a refusal, shown at the bottom until start or init clears it or a
     * new one replaces it.
     */
    private String resultText = null;
    /**
     * Non-null means the info panel is open and takes all keys.
     */
    private String[] infoLines = null;
    private int scrollOffset = 0;

    public GameScreen(ScreenManager manager)
    {
        this.manager = manager;
    }

    /** A new game: no chips, the Starting Cash. */
    public final void init()
    {
        // Chips are dropped without refund, unlike removeBet.
        bets.clear();
        cash = RouletteAssets.startingCash;
        resultText = null;
    }

    /** Restores the saved game, if one is stored. */
    public final boolean restoreSession()
    {
        try
        {
            if (RecordStorage.hasStore("table"))
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(RecordStorage.loadBytes("table")));
                cash = in.readInt();
                bets.clear();
                // Each key decodes back to a position: x is key % 6 and y is key / 6 - 2, so key
                // 17 gives x 5, y 0, the street 1, 2, 3.
                for (int count = in.readInt(); count > 0; count--)
                {
                    int key = in.readInt();
                    // The bet is rebuilt for the current table setting, with only the amount taken
                    // from the store.
                    RouletteBet bet = betAt(key % 6, key / 6 - 2);
                    bet.addAmount(in.readInt());
                    bets.put(new Integer(key), bet);
                }
                // Reached only once every value has been read; any exception returns false.
                return true;
            }
        }
        catch (Exception e)
        {
        }
        return false;
    }

    /** Stores the cash and the chips on the table. */
    public final void save()
    {
        try
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bout);
            // Cash, the count, then a key and amount per chip: the order restoreSession reads.
            out.writeInt(cash);
            out.writeInt(bets.size());
            for (Enumeration e = bets.keys(); e.hasMoreElements();)
            {
                Integer key = (Integer) e.nextElement();
                out.writeInt(key.intValue());
                out.writeInt(((RouletteBet) bets.get(key)).amount);
            }
            RecordStorage.saveBytes(bout.toByteArray(), "table");
        }
        catch (Exception e)
        {
        }
    }

    /** Readies the table to be shown. */
    public final void start()
    {
        tableImage = RouletteAssets.loadGameImage("/table.png");
        resultText = null;
        infoLines = null;
        // For example, (5, -1) becomes invalid once the table is no longer American, and odd x on
        // rows 24 and 25 becomes invalid once split bets are turned off.
        if (!isValid(cursorX, cursorY))
        {
            cursorX = cursorY = 0;
        }
    }

    /** Frees the table when the manager leaves it. */
    public final void release()
    {
        tableImage = null;
        System.gc();
    }

    /** Pays every bet that covers the number, and takes every chip off the table. */
    public final void setResult(int number, String description)
    {
        // Adds the payout of every covering bet; chips on losing bets are simply cleared, since
        // their stake already left the cash.
        int won = 0;
        for (Enumeration e = bets.elements(); e.hasMoreElements();)
        {
            RouletteBet bet = (RouletteBet) e.nextElement();
            if (bet.containsNumber(number))
            {
                won += bet.getPayout();
            }
        }
        cash += won;
        bets.clear();
        resultText = description + ": won $" + won;
    }

    private static boolean american()
    {
        return RouletteAssets.americanTable;
    }

    public final boolean isValid(int x, int y)
    {
        // Row 23 would be a line below the last row: betAt would start at (23 / 2) * 3 + 1 = 34
        // and add the row below, numbers 37 and up.
        if (x < 0 || x > 5 || y < -2 || y > 26 || y == 23)
        {
            return false;
        }
        if (y == -1)
        {
            // The line under the zero row holds one bet, only at x 5 and only on an American
            // table.
            return american() && x == 5;
        }
        if (y == 24 || y == 25)
        {
            // The column and dozen rows have five positions; odd x, between two boxes, counts only
            // when split bets are allowed.
            return x < 5 && (x % 2 == 0 || !RouletteAssets.noSplitBets);
        }
        return true;
    }

    /** The board position's key; the zero row's cells are one or two boxes. */
    private static int keyOf(int x, int y)
    {
        if (y == -2)
        {
            // Every cell of a zero box gets the same key: x becomes 0, or 3 for the right box of
            // an American table, so x 4 gives key 3.
            x = (american() && x >= 3) ? 3 : 0;
        }
        // Example: x 2, y 0 gives key 14.
        return x + 6 * (y + 2);
    }

    /** The bet (with no chips) at a board position. */
    public final RouletteBet betAt(int x, int y)
    {
        RouletteBet bet;
        if (y == -2)
        {
            bet = new RouletteBet(0, RouletteBet.STRAIGHT_UP_BET);
            // The right box of an American table bets on the number -1, the other box on 0.
            bet.addNumber((american() && x >= 3) ? -1 : 0);
        }
        else if (y == -1)
        {
            bet = new RouletteBet(0, RouletteBet.FIVE_BET);
        }
        else if (y >= 24)
        {
            // isValid keeps x 5 off rows 24 and 25, where the table holds -1.
            bet = new RouletteBet(0, outsideBets[y - 24][x]);
        }
        else
        {
            // Even y is a row of numbers and odd y the line below it, so a bet on a line also
            // covers the next row.
            boolean line = y % 2 == 1;
            int type;
            if (x == 5)
            {
                type = line ? RouletteBet.LINE_BET : RouletteBet.STREET_BET;
            }
            else if (x % 2 == 0)
            {
                type = line ? RouletteBet.SPLIT_BET : RouletteBet.STRAIGHT_UP_BET;
            }
            else
            {
                type = line ? RouletteBet.CORNER_BET : RouletteBet.SPLIT_BET;
            }
            bet = new RouletteBet(0, type);
            // first is the top-left number covered, and columns the width. Example: x 1, y 3 is a
            // corner from 4, two columns over two rows, so 4, 5, 7, 8; x 5, y 4 is a street 7, 8,
            // 9; x 3, y 0 is a split 2, 3.
            int first = (y / 2) * 3 + (x == 5 ? 0 : x / 2) + 1;
            int columns = (x == 5) ? 3 : 1 + x % 2;
            for (int row = 0; row < (line ? 2 : 1); row++)
            {
                for (int column = 0; column < columns; column++)
                {
                    bet.addNumber(first + 3 * row + column);
                }
            }
        }
        // The wheel type follows the setting at the time the bet is built.
        bet.wheelType = american() ? 1 : 0;
        return bet;
    }

    /** Steps the cursor to the next valid position in a direction, if there is one. */
    public final void move(int dx, int dy)
    {
        // Keeps stepping in the same direction past invalid positions, so DOWN from (0, 22) skips
        // 23 and lands on 24. If it leaves the grid first, the cursor stays where it was.
        for (int x = cursorX + dx, y = cursorY + dy; x >= 0 && x <= 5 && y >= -2 && y <= 26; x += dx, y += dy)
        {
            if (isValid(x, y))
            {
                cursorX = x;
                cursorY = y;
                return;
            }
        }
    }

    public final void placeBet()
    {
        // The stake is taken only when the cash covers it in full.
        if (cash < betAmount)
        {
            resultText = "Not enough cash";
            return;
        }
        Integer key = new Integer(keyOf(cursorX, cursorY));
        RouletteBet bet = (RouletteBet) bets.get(key);
        // The first chip on a position creates its bet; later chips add to that bet.
        if (bet == null)
        {
            bet = betAt(cursorX, cursorY);
            bets.put(key, bet);
        }
        bet.addAmount(betAmount);
        cash -= betAmount;
    }

    public final void removeBet()
    {
        // Takes the whole stake off the position and returns it to the cash.
        RouletteBet bet = (RouletteBet) bets.remove(new Integer(keyOf(cursorX, cursorY)));
        if (bet != null)
        {
            cash += bet.amount;
        }
    }

    public final void onCommand(int keyCode, int gameAction, int command)
    {
        // While the info panel is open no bet or cursor keys act.
        if (infoLines != null)
        {
            if (command == 1 || command == 2)
            {
                infoLines = null;
            }
            else if (gameAction == UP && scrollOffset > 0)
            {
                scrollOffset--;
            }
            else if (gameAction == DOWN && scrollOffset + 11 < infoLines.length)
            {
                scrollOffset++;
            }
        }
        else if (command == 1)
        {
            manager.showMenu();
        }
        else if (command == 2)
        {
            manager.spinWheel();
        }
        else if (gameAction == FIRE)
        {
            placeBet();
        }
        else if (keyCode == KEY_NUM0)
        {
            removeBet();
        }
        else if (keyCode == KEY_POUND)
        {
            betAmount = nextChip(betAmount);
        }
        else if (keyCode == KEY_STAR)
        {
            // Describes the bet under the cursor, whether or not chips are on it.
            infoLines = RouletteAssets.thinFont.wrapText(betAt(cursorX, cursorY).describe(), 150);
            scrollOffset = 0;
        }
        else if (gameAction == LEFT || gameAction == RIGHT)
        {
            move(gameAction == LEFT ? -1 : 1, 0);
        }
        else if (gameAction == UP || gameAction == DOWN)
        {
            move(0, gameAction == UP ? -1 : 1);
        }
    }

    private static int pixelX(int x, int y)
    {
        if (y == -2)
        {
            // Centres of the zero row: one box centred at 65, or two at 42 and 87, matching the
            // boxes drawn in renderFrame.
            return !american() ? 65 : (x < 3 ? 42 : 87);
        }
        // Even x falls on a number column's centre and odd x on the line between columns: x 0
        // gives 35, x 1 gives 50, x 5 gives 110, the grid's right edge. Row 26 has six 15-pixel
        // boxes, so its centres start at 27.
        return (y == 26) ? 27 + 15 * x : 35 + 15 * x;
    }

    private static int pixelY(int y)
    {
        // Grid y steps by 5 pixels, so even y hits row centres and odd y the lines: y -2 gives 23
        // and y 0 gives 33. Rows 24 to 26 give 156, 168 and 180, the centres of the 12-pixel
        // outside boxes.
        return (y < 24) ? 33 + 5 * y : 156 + 12 * (y - 24);
    }

    private static void drawBox(Graphics g, int x, int y, int w, int h, int colour)
    {
        g.setColor(colour);
        g.fillRect(x, y, w, h);
        g.setColor(0xffffff);
        g.drawRect(x, y, w, h);
    }

    public final void renderFrame(Graphics g, int w, int h)
    {
        BitmapFont thin = RouletteAssets.thinFont;
        g.drawImage(tableImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // The zero row, the numbers and the outside boxes
        if (american())
        {
            drawBox(g, 20, 18, 45, 10, 0x008000);
            drawBox(g, 65, 18, 45, 10, 0x008000);
        }
        else
        {
            drawBox(g, 20, 18, 90, 10, 0x008000);
        }
        for (int n = 1; n <= 36; n++)
        {
            // Numbers run three to a row: n 1 is at column 0, row 0, and n 4 starts the second
            // row, 10 pixels lower.
            drawBox(g, 20 + 30 * ((n - 1) % 3), 28 + 10 * ((n - 1) / 3), 30, 10, redBet.containsNumber(n) ? 0xc00000 : 0x202020);
        }
        for (int i = 0; i < 3; i++)
        {
            drawBox(g, 20 + 30 * i, 150, 30, 12, 0x006000);
            drawBox(g, 20 + 30 * i, 162, 30, 12, 0x006000);
        }
        for (int i = 0; i < 6; i++)
        {
            // Boxes 2 and 3 are coloured red and black, matching RED_BET and BLACK_BET in the last
            // row of outsideBets.
            drawBox(g, 20 + 15 * i, 174, 15, 12, i == 2 ? 0xc00000 : (i == 3 ? 0x202020 : 0x006000));
        }

        // The chips
        g.setColor(0xffcc00);
        for (Enumeration e = bets.keys(); e.hasMoreElements();)
        {
            int key = ((Integer) e.nextElement()).intValue();
            // Each chip is a 7-pixel disc centred on the position decoded from its key; zero-row
            // keys hold x 0 or 3, which pixelX maps to the box centres.
            g.fillArc(pixelX(key % 6, key / 6 - 2) - 3, pixelY(key / 6 - 2) - 3, 7, 7, 0, 360);
        }

        // The cursor
        g.setColor(0xffffff);
        g.drawRect(pixelX(cursorX, cursorY) - 4, pixelY(cursorY) - 4, 8, 8);

        // Cash, bet amount, the bet under the cursor and the last spin
        RouletteBet onTable = (RouletteBet) bets.get(new Integer(keyOf(cursorX, cursorY)));
        String[] side = { "Cash", "$" + cash, "Bet $" + betAmount, "", "On here", "$" + (onTable == null ? 0 : onTable.amount) };
        for (int i = 0; i < side.length; i++)
        {
            RouletteAssets.mainFont.drawString(g, side[i], 120, 20 + i * RouletteAssets.mainFont.lineHeight);
        }
        // The title comes from a bet built afresh for the cursor's position each frame.
        RouletteAssets.mainFont.drawString(g, RouletteBet.betNames[betAt(cursorX, cursorY).originalType], 3, 2);
        if (resultText != null)
        {
            thin.drawString(g, resultText, 3, 189);
        }

        if (infoLines != null)
        {
            PanelDrawer.drawAlignedFrame(g, w >> 1, 4, w - 8, h - 8 - RouletteAssets.mainFont.lineHeight, Graphics.TOP | Graphics.HCENTER, null);
            // Eleven lines fit, the count onCommand's scroll limit allows for.
            for (int i = 0; i < 11 && i + scrollOffset < infoLines.length; i++)
            {
                thin.drawString(g, infoLines[i + scrollOffset], 12, 10 + i * thin.lineHeight);
            }
            RouletteAssets.drawRight(g, "OK");
        }
        else
        {
            RouletteAssets.drawLeft(g, "Menu");
            RouletteAssets.drawRight(g, "Spin");
        }
    }
}
