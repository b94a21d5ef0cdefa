/*
 * Runs the craps table screen: it holds the player's cash as a Money and the bets in a CrapsRules,
 * turns key presses into bet, roll and panel actions, and draws the table each frame. A roll
 * starts two dice Animators. onUpdate steps them, and when the first one's elapsed time reaches
 * its duration it calls settle, which pays or drops each bet and then moves the rules' phase on.
 * While the dice move, onCommand ignores all input, so the bets cannot change between a roll and
 * its settlement. The panel field holds one of three states (none, menu or text), and both
 * onCommand and renderFrame branch on it. Cash is stored through RecordStorage under "cash" as two
 * ints, dollars then cents.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The craps table screen: the player's cash and the bets on its CrapsRules, which holds the rules.
 */
public final class CrapsTable extends GameCanvas
{
    /**
     * Supplies the help text resource and the way back to the menu screen.
     */
    private GameManager manager;
    private Image tableImage;

    /** The rules: bets, dice, phase and point. */
    public CrapsRules rules = new CrapsRules();
    public Money cash = new Money(0, 0);

    /** The bet positions the cursor steps through: every bet type but the come points. */
    private int[] positions = new int[CrapsBet.betNames.length - 12];
    /**
     * Index into positions, not a bet type; cursorType turns it into one, and the wrapping
     * arithmetic in onCommand keeps it within the array.
     */
    public int cursor = 0;

    /**
     * The three panel states; the value in panel decides which keys onCommand handles and what
     * renderFrame draws over the table.
     */
    private int PANEL_NONE = 0;
    private int PANEL_MENU = 1;
    private int PANEL_TEXT = 2;
    public int panel = PANEL_NONE;
    /**
     * Highlighted row of the options menu, set back to 0 each time the menu opens.
     */
    private int menuIndex = 0;
    private String panelTitle = "";
    private String[] panelLines = null;
    /**
     * First wrapped line shown; the text panel shows ten lines from here, so it runs from 0 up to
     * panelLines.length - 10.
     */
    private int scrollOffset = 0;

    /** The results of the last roll. */
    public Vector winnings = new Vector();
    /**
     * The short centred notice, such as a refused bet or the roll's outcome; onUpdate ticks it and
     * drops it once expired.
     */
    private Countdown message = null;
    /**
     * Set from rollDice until settle has run; while it is non-null, input is blocked and
     * renderFrame takes the dice positions from it.
     */
    private Animator[] dice = null;

    public CrapsTable(GameManager manager)
    {
        this.manager = manager;
        // Fills positions with the bet types in order, leaving out the come points, so the twelve
        // types isComePoint accepts are the 12 taken off the array length.
        for (int type = 0, i = 0; type < CrapsBet.betNames.length; type++)
        {
            if (!isComePoint(type))
            {
                positions[i++] = type;
            }
        }
    }

    private static boolean isComePoint(int type)
    {
        // Six types in each range: 7 to 12 and 19 to 24.
        return (type >= 7 && type <= 12) || (type >= 19 && type <= 24);
    }

    /**
     * Loads the saved cash, or a new game's when none is saved.
     */
    public final void loadCash()
    {
        // Cash is set to the starting amount before reading, so a missing store or a failed read
        // leaves a new game's cash; it is replaced only once both ints are read.
        rules.reset();
        cash = new Money(CrapsAssets.startingCash, 0);
        try
        {
            if (RecordStorage.hasStore("cash"))
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(RecordStorage.loadBytes("cash")));
                cash = new Money(in.readInt(), in.readInt());
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Stores the cash plus the bets that can still be removed; the bets on the come points are lost.
     */
    public final void save()
    {
        // Works on a copy so the live balance is untouched. Example: $90 in cash, $10 on type 0
        // and $5 on type 8 saves 100 dollars, since type 8 is a come point.
        Money total = new Money(cash.dollars, cash.cents);
        for (int i = 0; i < rules.bets.size(); i++)
        {
            CrapsBet bet = (CrapsBet) rules.bets.elementAt(i);
            if (!isComePoint(bet.type))
            {
                total.add(bet.amount, 0);
            }
        }
        try
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bout);
            // Dollars before cents, the order loadCash reads them back in.
            out.writeInt(total.dollars);
            out.writeInt(total.cents);
            RecordStorage.saveBytes(bout.toByteArray(), "cash");
        }
        catch (Exception e)
        {
        }
    }

    public final void newGame()
    {
        // Unlike loadCash, this also clears the last roll's results and closes any panel before
        // the tutorial may open the text panel again.
        rules.reset();
        cash = new Money(CrapsAssets.startingCash, 0);
        winnings.removeAllElements();
        panel = PANEL_NONE;
        if (CrapsAssets.showTutorial)
        {
            openGettingStarted();
        }
    }

    public final void start()
    {
        // No other bet limits a line bet: the table limit does, the Starting Cash.
        rules.tableLimit = CrapsAssets.startingCash;
        tableImage = CrapsAssets.loadGameImage("/table.png");
    }

    public final void release()
    {
        // start loads the image again.
        tableImage = null;
        System.gc();
    }

    public final int cursorType()
    {
        // Maps the cursor index to a bet type through positions.
        return positions[cursor];
    }

    public final void placeBet()
    {
        int amount = CrapsAssets.betAmount;
        // The long product keeps a large amount from overflowing int when it is scaled to cents.
        // rules.placeBet runs only when the cash covers the stake, and the stake leaves the cash
        // only when the rules accept the bet, so a refused bet costs nothing.
        if (cash.totalCents >= amount * 100L && rules.placeBet(cursorType(), amount, rules.point))
        {
            cash.subtract(amount, 0);
        }
        else
        {
            message = new Countdown(this, "Bet not allowed", 30);
        }
    }

    public final void removeBet()
    {
        CrapsBet bet = rules.getBet(cursorType());
        if (bet != null)
        {
            // The whole stake comes back, in dollars, before the bets of that type are removed.
            cash.add(bet.amount, 0);
            rules.removeBets(bet.type);
        }
    }

    public final void rollDice()
    {
        rules.rollDice();
        CrapsAssets.playSound("dice");
        // Both animations start past the right edge; their other coordinates, 118,36 and 144,40,
        // are the fixed spots renderFrame draws the dice at once dice is null again.
        dice = new Animator[] { new Animator(this, 1, screenWidth + 10, 20, 118, 36, 8, 0), new Animator(this, 2, screenWidth + 30, 50, 144, 40, 8, 0) };
    }

    /**
     * Settles every bet on the rolled dice, moves come bets onto their points, then moves the game on.
     */
    public final void settle()
    {
        // Captured before updatePhase runs at the end, so every bet and the message judge this
        // roll by the phase it was made in.
        boolean comeOut = rules.phase == 0;
        int total = rules.diceTotal;
        winnings.removeAllElements();
        for (int i = 0; i < rules.bets.size(); i++)
        {
            CrapsBet bet = (CrapsBet) rules.bets.elementAt(i);
            String name = CrapsBet.betNames[bet.type];
            Money result = bet.resolve(rules.die1, rules.die2, comeOut);
            // An unresolved bet stays on the table. Types 5 and 6 take the total as their point
            // only on 4, 5, 6, 8, 9 or 10, because the test excludes 2, 3, 7, 11 and 12.
            if (!bet.resolved)
            {
                if ((bet.type == 5 || bet.type == 6) && total != 7 && total != 11 && total > 3 && total < 11)
                {
                    bet.establishPoint(total);
                }
                continue;
            }
            // The i-- makes the loop look at this index again, which now holds the next bet.
            rules.bets.removeElementAt(i--);
            // A dollars value of Integer.MIN_VALUE marks a push, in which only the stake comes
            // back.
            if (result.dollars == Integer.MIN_VALUE)
            {
                cash.add(bet.amount, 0);
                winnings.addElement(new TextEntry(this, name + ": push", 0));
            }
            else if (result.totalCents > 0)
            {
                // A win returns the stake taken at placeBet as well as the winnings; a loss
                // returns nothing, because the stake already left the cash.
                cash.add(bet.amount, 0);
                cash.add(result);
                winnings.addElement(new TextEntry(this, name + ": won $" + result, result.dollars));
            }
            else
            {
                winnings.addElement(new TextEntry(this, name + ": lost $" + bet.amount, -bet.amount));
            }
        }
        // Example: a come-out 3 shows Craps! and a come-out 6 shows Point is 6. After the point, a
        // total that is neither the point nor 7 sets no message and leaves any current one.
        if (comeOut && (total == 7 || total == 11))
        {
            message = new Countdown(this, "Winner!", 30);
        }
        else if (comeOut && (total < 4 || total == 12))
        {
            message = new Countdown(this, "Craps!", 30);
        }
        else if (comeOut)
        {
            message = new Countdown(this, "Point is " + total, 30);
        }
        else if (total == rules.point)
        {
            message = new Countdown(this, "Winner!", 30);
        }
        else if (total == 7)
        {
            message = new Countdown(this, "Seven out", 30);
        }
        // Runs after the messages, which still read the point this roll was judged against.
        rules.updatePhase();
        if (CrapsAssets.showWinnings && winnings.size() > 0)
        {
            // Opens on its own only when this roll settled at least one bet.
            openWinnings();
        }
    }

    public final void stepBetAmount()
    {
        CrapsAssets.betAmount = nextChip(CrapsAssets.betAmount);
        // The chip size is stored at once, apart from the cash.
        GameManager.saveBetAmount();
    }

    private void openText(String title, String text)
    {
        panelTitle = title;
        // Wrapped at 150 pixels in the thin font; each new text starts at its top line.
        panelLines = CrapsAssets.thinFont.wrapText(text, 150);
        scrollOffset = 0;
        panel = PANEL_TEXT;
    }

    public final void openBetInfo()
    {
        int type = cursorType();
        int described = type;
        // A type with an empty description shares the text of the nearest earlier type that has
        // one.
        while (CrapsBet.betDescriptions[described].length() == 0)
        {
            described--;
        }
        openText(CrapsBet.betNames[type], CrapsBet.describePayoutFor(type, rules.point) + "\nHouse edge: " + CrapsBet.houseEdges[type] + "\n\n" + CrapsBet.betDescriptions[described]);
    }

    public final void openWinnings()
    {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < winnings.size(); i++)
        {
            // Each entry ends in a newline; wrapText treats these as line breaks and adds no empty
            // line after the last one.
            text.append(((TextEntry) winnings.elementAt(i)).text).append('\n');
        }
        openText(CommonText.betMenuItems[4], winnings.size() == 0 ? "No bets were settled on the last roll." : text.toString());
    }

    public final void openGettingStarted()
    {
        openText(CommonText.betMenuItems[5], manager.menuScreen.readResource("/craps/help/help0.txt"));
    }

    private void selectMenuItem()
    {
        // The panel closes before the action runs, so actions that open a text panel (cases 3 to
        // 5) leave it open.
        panel = PANEL_NONE;
        switch (menuIndex)
        {
            case 0: placeBet(); break;
            case 1: removeBet(); break;
            case 2: rollDice(); break;
            case 3: openBetInfo(); break;
            case 4: openWinnings(); break;
            case 5: openGettingStarted(); break;
            case 6: manager.showMenu(); break;
            case 7: stepBetAmount(); break;
        }
    }

    public final void onUpdate()
    {
        if (message != null)
        {
            message.tick();
            if (message.isExpired())
            {
                message = null;
            }
        }
        if (dice != null)
        {
            dice[0].step();
            dice[1].step();
            // Only the first die's progress is checked. settle runs before dice is cleared, and
            // the next frame draws both dice at rest.
            if (dice[0].elapsed >= dice[0].duration)
            {
                settle();
                dice = null;
            }
        }
    }

    public final void onCommand(int keyCode, int gameAction, int command)
    {
        // No keys while the dice move, so bets, panels and the cursor stay as they were until
        // settle runs.
        if (dice != null)
        {
            return;
        }
        if (panel == PANEL_MENU)
        {
            int count = CommonText.betMenuItems.length;
            if (command == 1 || gameAction == FIRE)
            {
                selectMenuItem();
            }
            else if (command == 2)
            {
                panel = PANEL_NONE;
            }
            else if (gameAction == UP || gameAction == DOWN)
            {
                // Adding count - 1 modulo count steps back one without going negative: with, say,
                // 8 items, UP from 0 gives 7.
                menuIndex = (menuIndex + (gameAction == UP ? count - 1 : 1)) % count;
            }
        }
        else if (panel == PANEL_TEXT)
        {
            if (command == 1 || command == 2)
            {
                panel = PANEL_NONE;
            }
            else if (gameAction == UP && scrollOffset > 0)
            {
                scrollOffset--;
            }
            else if (gameAction == DOWN && scrollOffset + 10 < panelLines.length)
            {
                scrollOffset++;
            }
        }
        else if (command == 1)
        {
            // The menu always opens on its first item.
            menuIndex = 0;
            panel = PANEL_MENU;
        }
        else if (command == 2)
        {
            openBetInfo();
        }
        else if (gameAction == FIRE)
        {
            placeBet();
        }
        else if (keyCode == KEY_STAR)
        {
            rollDice();
        }
        else if (keyCode == KEY_POUND)
        {
            stepBetAmount();
        }
        else if (gameAction == LEFT || gameAction == RIGHT)
        {
            // Steps one position and wraps at both ends, as the menu does.
            cursor = (cursor + (gameAction == LEFT ? positions.length - 1 : 1)) % positions.length;
        }
        else if (gameAction == UP || gameAction == DOWN)
        {
            // UP and DOWN jump six positions, as if the list were rows of six, and wrap at the
            // ends: with, say, 18 positions, UP from 2 gives (2 + 12) % 18 = 14.
            cursor = (cursor + (gameAction == UP ? positions.length - 6 : 6)) % positions.length;
        }
    }

    public final void renderFrame(Graphics g, int w, int h)
    {
        BitmapFont font = CrapsAssets.mainFont;
        BitmapFont thin = CrapsAssets.thinFont;
        g.drawImage(tableImage, 0, 0, Graphics.TOP | Graphics.LEFT);

        // Cash, bet amount and the point
        font.drawString(g, "$" + cash, 3, 2);
        font.drawStringRight(g, "Bet $" + CrapsAssets.betAmount, w - 3, 2);
        // Phase 0 shows Come-out; any other phase shows the current point.
        font.drawString(g, rules.phase == 0 ? "Come-out" : "Point " + rules.point, 3, 4 + font.lineHeight);

        // The dice
        for (int i = 0; i < 2 && rules.die1 > 0; i++)
        {
            // Before the first roll die1 is not positive, so the loop draws no dice.
            int x = (dice != null) ? dice[i].x : (i == 0 ? 118 : 144);
            int y = (dice != null) ? dice[i].y : (i == 0 ? 36 : 40);
            PanelDrawer.drawFrame(g, x, y, 22, 22);
            String face = Integer.toString(i == 0 ? rules.die1 : rules.die2);
            // Centres the face in the 22-pixel frame: x + 11 minus half the text width.
            thin.drawString(g, face, x + 11 - (thin.stringWidth(face) >> 1), y + 5);
        }

        // The bet under the cursor
        int type = cursorType();
        CrapsBet onTable = rules.getBet(type);
        PanelDrawer.drawFrame(g, 3, 64, w - 6, 58);
        String name = "< " + CrapsBet.betNames[type] + " >";
        thin.drawString(g, name, (w - thin.stringWidth(name)) >> 1, 68);
        thin.drawString(g, "On table: $" + (onTable == null ? 0 : onTable.amount), 10, 68 + thin.lineHeight);
        if (CrapsAssets.showBetInfo)
        {
            thin.drawString(g, CrapsBet.describePayoutFor(type, rules.point), 10, 68 + 2 * thin.lineHeight);
            thin.drawString(g, "House edge: " + CrapsBet.houseEdges[type], 10, 68 + 3 * thin.lineHeight);
        }

        // The bets on the table
        for (int i = 0; i < rules.bets.size() && i < 6; i++)
        {
            // At most six bets, one per line, spaced two pixels closer than the font's line
            // height.
            font.drawString(g, rules.bets.elementAt(i).toString(), 3, 126 + i * (font.lineHeight - 2));
        }

        if (message != null)
        {
            // The frame is 16 pixels wider than the text and is centred on the screen, like the
            // text inside it.
            PanelDrawer.drawAlignedFrame(g, w >> 1, 50, font.stringWidth(message.label) + 16, font.lineHeight + 10, Graphics.TOP | Graphics.HCENTER, null);
            font.drawString(g, message.label, (w - font.stringWidth(message.label)) >> 1, 55);
        }

        if (panel == PANEL_MENU)
        {
            PanelDrawer.drawAlignedFrame(g, w >> 1, h >> 1, 150, 150, Graphics.VCENTER | Graphics.HCENTER, null);
            for (int i = 0; i < CommonText.betMenuItems.length; i++)
            {
                // The highlighted item uses the main font and the others the disabled one.
                BitmapFont itemFont = (i == menuIndex) ? font : CrapsAssets.disabledFont;
                String item = CommonText.betMenuItems[i];
                itemFont.drawString(g, item, (w - itemFont.stringWidth(item)) >> 1, (h >> 1) - 68 + i * (font.lineHeight + 2));
            }
            CrapsAssets.drawLeft(g, CommonText.selectLabel);
            CrapsAssets.drawRight(g, CommonText.backLabel);
        }
        else if (panel == PANEL_TEXT)
        {
            PanelDrawer.drawAlignedFrame(g, w >> 1, 4, w - 8, h - 8 - font.lineHeight, Graphics.TOP | Graphics.HCENTER, null);
            font.drawString(g, panelTitle, 12, 10);
            // Ten lines fit, the count onCommand's scroll limit allows for.
            for (int i = 0; i < 10 && i + scrollOffset < panelLines.length; i++)
            {
                thin.drawString(g, panelLines[i + scrollOffset], 12, 14 + font.lineHeight + i * thin.lineHeight);
            }
            CrapsAssets.drawRight(g, CommonText.okLabel);
        }
        else
        {
            CrapsAssets.drawLeft(g, CommonText.optionsLabel);
            CrapsAssets.drawRight(g, CommonText.betInfoLabel);
        }
    }
}
