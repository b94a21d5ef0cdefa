/*
 * Shows the craps menu, a settings list and a help topic list, with a modal dialog drawn over any
 * of them. Key input arrives in onCommand. An open dialog handles the key first; otherwise the
 * current mode does. select() turns the chosen item into a dialog, a mode change or a GameManager
 * call. Settings are kept as five value indices: init reads them from the "craps_set" record,
 * applyOptions copies them into CrapsAssets, and leaving settings applies and saves them. start
 * must run before drawing, because renderFrame uses the images it loads.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The craps menu screen: main menu, settings, help and its dialogs.
 */
public final class MenuScreen extends GameCanvas 
{

    /**
     * Used only for restarting, resuming, quitting and reaching the MIDlet for platformRequest, so
     * a menu made with null still supports init and the settings code.
     */
    private GameManager manager;
    private Image titleImage;
    private Image scrollerImage;
    /**
     * The three modes are plain instance ints: 0 is the main list, 1 is settings and 2 is help
     * topics.
     */
    private int MODE_MAIN = 0;
    private int MODE_OPTIONS = 1;
    private int MODE_HELP = 2;
    private int mode = MODE_MAIN;
    /**
     * Replaced in the constructor by a private copy when the extra games item is enabled.
     */
    private String[] menuItems = CommonText.mainMenuItems;
    /**
     * One entry per setting, in the order of CommonText.settingNames, each an index into
     * optionLabels(i). For the on/off settings, index 0 is read as on by applyOptions.
     */
    private int[] choices = { 0, 0, 2, 0, 0 };
    /**
     * First help line shown. onUpdate keeps it between 0 and helpLines.length - 12.
     */
    private int scrollOffset = 0;
    /**
     * -1 scrolls up, 1 scrolls down and 0 stops. It is set by UP/DOWN in the help dialog and
     * cleared in onRelease.
     */
    private int scrollDirection = 0;
    private String[] helpLines = null;
    /**
     * Must be set before settings mode is drawn, since renderFrame loops over it. select case 2
     * and the UP/DOWN handling set it.
     */
    private String[] optionDescription = null;
    public int menuIndex = 0;
    public int optionIndex = 0;
    public int helpIndex = 0;
    /**
     * DIALOG_NONE (-1) means no dialog is open. The other values pick the text and soft keys in
     * renderDialog.
     */
    private int DIALOG_NONE = -1;
    private int DIALOG_OK = 0;
    private int DIALOG_NEW_GAME = 1;
    private int DIALOG_HELP = 2;
    private int DIALOG_EXIT = 3;
    private int DIALOG_CONNECTION = 4;
    private int dialogType = DIALOG_NONE;
    /**
     * The width stays 165. The height is set by each openDialog call: 185 for help and 165 for the
     * others.
     */
    private int dialogWidth = 165;
    private int dialogHeight = 165;

    public MenuScreen(GameManager manager) 
    {
        this.manager = manager;
        if (GmgSettings.gmgEnabled) 
        {
            // A new array is filled so that writing index 3 leaves CommonText.gameMenuItems
            // unchanged. select shifts the items after index 3 down by one, so its switch serves
            // both lists.
            menuItems = new String[CommonText.gameMenuItems.length];
            System.arraycopy(CommonText.gameMenuItems, 0, menuItems, 0, menuItems.length);
            menuItems[3] = GmgSettings.gmgLabel;
        }
    }

    /**
     * Loads the saved settings and applies them.
     */
    public final void init() 
    {
        // When the record is missing, the defaults stay. If a read fails partway, the ints already
        // read are kept.
        try 
        {
            if (RecordStorage.hasStore("craps_set")) 
            {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(RecordStorage.loadBytes("craps_set")));
                for (int i = 0; i < choices.length; i++) 
                {
                    choices[i] = in.readInt();
                }
            }
        } 
        catch (Exception e) 
        {
        }
        // Runs even when nothing was loaded, so the defaults also reach CrapsAssets.
        applyOptions();
    }

    public final void start() 
    {
        titleImage = CrapsAssets.loadGameImage("/title.png");
        scrollerImage = CrapsAssets.loadGameImage("/scroller.png");
    }

    public final void stop() 
    {
        titleImage = null;
        scrollerImage = null;
        helpLines = null;
        optionDescription = null;
        // Only a hint to the VM. The images are loaded again on the next start.
        System.gc();
    }

    public final void onUpdate() 
    {
        // Moves one line per frame while the key is held. The bound keeps 12 lines filled: with 20
        // lines, the offset stops at 8.
        if (scrollDirection == 1 && scrollOffset + 12 < helpLines.length) 
        {
            scrollOffset++;
        } 
        else if (scrollDirection == -1 && scrollOffset > 0) 
        {
            scrollOffset--;
        }
    }

    /**
     * Draws a centred list with the selected item in the main font, the others disabled.
     */
    private void drawList(Graphics g, String[] items, int selected, int y, int gap, int w) 
    {
        for (int i = 0; i < items.length; i++) 
        {
            // The subtraction binds tighter than the shift, so this is (w - width) / 2. For
            // example, w 176 and width 60 give 58.
            int x = w - CrapsAssets.mainFont.stringWidth(items[i]) >> 1;
            if (i == selected) 
            {
                // The selected item is drawn twice, one pixel down-right and then in place, so the
                // first copy shows as an edge.
                CrapsAssets.mainFont.drawString(g, items[i], x + 1, y + 1);
                CrapsAssets.mainFont.drawString(g, items[i], x, y);
            } 
            else 
            {
                CrapsAssets.disabledFont.drawString(g, items[i], x, y);
            }
            // Disabled rows also advance by the main font's line height, so all rows are evenly
            // spaced.
            y += CrapsAssets.mainFont.lineHeight + gap;
        }
    }

    public final void renderFrame(Graphics g, int w, int h) 
    {
        // Anchor 20 is Graphics.TOP | Graphics.LEFT.
        g.drawImage(CrapsAssets.background, 0, 0, 20);
        if (mode != MODE_OPTIONS) 
        {
            // In settings mode the list starts at y 10, where the title image would sit.
            g.drawImage(titleImage, 0, 0, 20);
        }
        if (mode == MODE_MAIN) 
        {
            drawList(g, menuItems, menuIndex, 70, 4, w);
            // While a dialog is open, renderDialog draws its own soft key labels instead.
            if (dialogType == DIALOG_NONE) 
            {
                CrapsAssets.drawLeft(g, CommonText.selectLabel);
                CrapsAssets.drawRight(g, CommonText.exitLabel);
            }
        } 
        else if (mode == MODE_HELP) 
        {
            drawList(g, CommonText.helpTopics, helpIndex, 70, 2, w);
            if (dialogType == DIALOG_NONE) 
            {
                CrapsAssets.drawLeft(g, CommonText.selectLabel);
                CrapsAssets.drawRight(g, CommonText.backLabel);
            }
        } 
        else if (mode == MODE_OPTIONS) 
        {
            String[] texts = new String[CommonText.settingNames.length];
            for (int i = 0; i < texts.length; i++) 
            {
                // Rebuilt each frame, so a changed choice shows at once as "name: value".
                texts[i] = CommonText.settingNames[i] + ": " + optionLabels(i)[choices[i]];
            }
            drawList(g, texts, optionIndex, 10, 2, w);
            PanelDrawer.drawFrameAligned(g, 3, 100, 170, 70, 20);
            for (int i = 0; i < optionDescription.length; i++) 
            {
                CrapsAssets.thinFont.drawString(g, optionDescription[i], 18, 110 + i * CrapsAssets.thinFont.lineHeight);
            }
            CrapsAssets.drawLeft(g, CommonText.changeLabel);
            CrapsAssets.drawRight(g, CommonText.backLabel);
        }
        if (dialogType != DIALOG_NONE) 
        {
            renderDialog(g, w, h);
        }
    }

    private void renderDialog(Graphics g, int w, int h) 
    {
        // Tiles the mesh image over the whole screen before the panel is drawn on top.
        for (int x = 0; x < w; x += CrapsAssets.mesh.getWidth()) 
        {
            for (int y = 0; y < h; y += CrapsAssets.mesh.getHeight()) 
            {
                g.drawImage(CrapsAssets.mesh, x, y, 20);
            }
        }
        int x = w - dialogWidth >> 1;
        int y = h - dialogHeight >> 1;
        PanelDrawer.drawAlignedFrame(g, x, y, dialogWidth, dialogHeight, 20, null);
        // Stays null for DIALOG_HELP, which takes the branch after the text drawing below.
        String[] lines = null;
        if (dialogType == DIALOG_OK) 
        {
            lines = CrapsAssets.thinFont.wrapText(CommonText.aboutText, dialogWidth - 16);
            CrapsAssets.drawRight(g, CommonText.okLabel);
        } 
        else if (dialogType == DIALOG_NEW_GAME) 
        {
            lines = CrapsAssets.thinFont.wrapText("Start New Game?\n\nWarning: This will reset any winnings you have obtained in your current game.", dialogWidth - 16);
            CrapsAssets.drawRight(g, CommonText.noLabel);
            CrapsAssets.drawLeft(g, CommonText.yesLabel);
        } 
        else if (dialogType == DIALOG_EXIT) 
        {
            lines = CrapsAssets.thinFont.wrapText("Are you sure you want to exit?\n\nNote. Any bets still on the table (that cannot be removed) will be lost.", dialogWidth - 16);
            CrapsAssets.drawRight(g, CommonText.noLabel);
            CrapsAssets.drawLeft(g, CommonText.yesLabel);
        } 
        else if (dialogType == DIALOG_CONNECTION) 
        {
            lines = CrapsAssets.thinFont.wrapText("Sorry, there was a connection problem.\n\nPlease check your network settings or contact your service provider.", dialogWidth - 16);
            CrapsAssets.drawRight(g, CommonText.okLabel);
        }
        if (dialogType != DIALOG_HELP) 
        {
            // The text is centred on the screen height, not on the panel's y. For example, with h
            // 220 and 5 lines of 12 pixels, y = (220 - 60) >> 1 = 80.
            y = h - lines.length * CrapsAssets.thinFont.lineHeight >> 1;
            for (int i = 0; i < lines.length; i++) 
            {
                CrapsAssets.thinFont.drawString(g, lines[i], w - CrapsAssets.thinFont.stringWidth(lines[i]) >> 1, y);
                y += CrapsAssets.thinFont.lineHeight;
            }
            return;
        }
        CrapsAssets.drawRight(g, CommonText.backLabel);
        int textY = y + 10;
        CrapsAssets.mainFont.drawString(g, CommonText.helpTopics[helpIndex], x + 10, textY);
        textY += CrapsAssets.mainFont.lineHeight + 7;
        // Shows at most 12 lines from scrollOffset, and fewer near the end of a short text.
        for (int i = 0; i < 12 && i + scrollOffset < helpLines.length; i++) 
        {
            CrapsAssets.thinFont.drawString(g, helpLines[i + scrollOffset], x + 10, textY);
            textY += CrapsAssets.thinFont.lineHeight;
        }
        if (helpLines.length > 12) 
        {
            int barHeight = CrapsAssets.thinFont.lineHeight * 12;
            g.setColor(0xffffff);
            g.fillRect(x + dialogWidth - 12, y + 17 + CrapsAssets.mainFont.lineHeight, 3, barHeight);
            g.setColor(0);
            g.drawRect(x + dialogWidth - 12, y + 17 + CrapsAssets.mainFont.lineHeight, 2, barHeight);
            // The thumb's travel is the track minus its own height and a margin, so it stays
            // inside the track. Dividing by helpLines.length - 12 (at least 1 here) puts offset 0
            // at the top and the last offset at the bottom.
            barHeight -= 3 + scrollerImage.getHeight();
            int sY = barHeight * scrollOffset / (helpLines.length - 12);
            g.drawImage(scrollerImage, x + dialogWidth - 14, y + 19 + CrapsAssets.mainFont.lineHeight + sY, 20);
        }
    }

    /**
     * @param gameAction the game action of the key pressed.
     * @param command 1 left soft key, 2 right soft key, 3 fire, 4 back.
     */
    public final void onCommand(int keyCode, int gameAction, int command) 
    {
        // An open dialog takes every key. The right soft key closes any dialog, and the left soft
        // key acts only on the new game and exit dialogs.
        if (dialogType != DIALOG_NONE) 
        {
            if (command == 2) 
            {
                dialogType = DIALOG_NONE;
            } 
            else if (command == 1 && dialogType == DIALOG_NEW_GAME) 
            {
                dialogType = DIALOG_NONE;
                manager.restartGame();
            } 
            else if (command == 1 && dialogType == DIALOG_EXIT) 
            {
                manager.quit();
            } 
            else if (dialogType == DIALOG_HELP && gameAction == UP) 
            {
                scrollDirection = -1;
            } 
            else if (dialogType == DIALOG_HELP && gameAction == DOWN) 
            {
                scrollDirection = 1;
            }
        } 
        else if (mode == MODE_MAIN) 
        {
            if (command == 1 || gameAction == FIRE) 
            {
                select();
            } 
            else if (command == 2) 
            {
                openDialog(DIALOG_EXIT, 165);
            } 
            else if (gameAction == UP) 
            {
                // Wraps around, so UP on the first item selects the last.
                menuIndex = menuIndex == 0 ? menuItems.length - 1 : menuIndex - 1;
            } 
            else if (gameAction == DOWN) 
            {
                menuIndex = menuIndex == menuItems.length - 1 ? 0 : menuIndex + 1;
            }
        } 
        else if (mode == MODE_HELP) 
        {
            if (command == 1 || gameAction == FIRE) 
            {
                select();
            } 
            else if (command == 2) 
            {
                mode = MODE_MAIN;
            } 
            else if (gameAction == UP) 
            {
                helpIndex = helpIndex == 0 ? CommonText.helpTopics.length - 1 : helpIndex - 1;
            } 
            else if (gameAction == DOWN) 
            {
                helpIndex = helpIndex == CommonText.helpTopics.length - 1 ? 0 : helpIndex + 1;
            }
        } 
        else if (mode == MODE_OPTIONS) 
        {
            if (command == 1 || gameAction == LEFT || gameAction == RIGHT || gameAction == FIRE) 
            {
                // The value cycles with wrap-around. For example, with 3 labels, choice 2 becomes
                // 0.
                choices[optionIndex] = (choices[optionIndex] + 1) % optionLabels(optionIndex).length;
            } 
            else if (command == 2 || command == 3) 
            {
                mode = MODE_MAIN;
                // The settings are applied before saving, so they take effect even if saving
                // fails.
                applyOptions();
                saveSettings();
            } 
            else if (gameAction == UP || gameAction == DOWN) 
            {
                int count = CommonText.settingNames.length;
                // Adding count - 1 steps back without a negative remainder. For example, with
                // count 5, UP from 0 gives (0 + 4) % 5 = 4.
                optionIndex = (optionIndex + (gameAction == UP ? count - 1 : 1)) % count;
                optionDescription = CrapsAssets.thinFont.wrapText(CommonText.optionDescriptions[optionIndex], 140);
            }
        }
    }

    public final void onRelease() 
    {
        // Any key release stops help scrolling, which onUpdate otherwise continues each frame.
        scrollDirection = 0;
    }

    private void openDialog(int type, int height) 
    {
        dialogType = type;
        dialogHeight = height;
    }

    private void select() 
    {
        if (mode == MODE_HELP) 
        {
            // Wrapped 30 pixels narrower than the dialog, leaving room for the 10 pixel margin and
            // the scroll bar. The scroll state is reset so each topic opens at its top.
            helpLines = CrapsAssets.thinFont.wrapText(readResource("/craps/help/help" + helpIndex + ".txt") + "\n", dialogWidth - 30);
            scrollOffset = 0;
            scrollDirection = 0;
            openDialog(DIALOG_HELP, 185);
            return;
        }
        int index = menuIndex;
        if (GmgSettings.gmgEnabled) 
        {
            if (index == 3) 
            {
                try 
                {
                    // Under MIDP, true means the MIDlet must exit before the platform handles the
                    // request. In that case the game quits unless GmgSettings.ignoreExitRequest is
                    // set.
                    if (manager.midlet.platformRequest(GmgSettings.gmgUrl) && !GmgSettings.ignoreExitRequest) 
                    {
                        manager.quit();
                    }
                } 
                catch (Exception e) 
                {
                    // A failed request, such as ConnectionNotFoundException, shows the connection
                    // dialog instead of leaving the menu.
                    openDialog(DIALOG_CONNECTION, 165);
                }
                return;
            }
            if (index > 3) 
            {
                index--;
            }
        }
        // The cases follow the main list: new game, resume, settings, help, about and exit. With
        // the extra item on, menuIndex 4 becomes 3 and opens help.
        switch (index) 
        {
            case 0:
                openDialog(DIALOG_NEW_GAME, 165);
                return;
            case 1:
                manager.resumeGame();
                return;
            case 2:
                optionIndex = 0;
                optionDescription = CrapsAssets.thinFont.wrapText(CommonText.optionDescriptions[0], 140);
                mode = MODE_OPTIONS;
                return;
            case 3:
                helpIndex = 0;
                mode = MODE_HELP;
                return;
            case 4:
                openDialog(DIALOG_OK, 165);
                return;
            case 5:
                openDialog(DIALOG_EXIT, 165);
                return;
            default:
                break;
        }
    }

    /**
     * The labels of a setting's values; the sound's as RouletteMenuScreen shows them.
     */
    private String[] optionLabels(int index) 
    {
        if (index == 0) 
        {
            // Setting 0 shows on/off labels or volume labels depending on
            // FeatureSettings.noVolumeControl.
            return FeatureSettings.noVolumeControl ? CommonText.onOffOptions : CommonText.soundOptions;
        }
        return CommonText.optionValues[index];
    }

    private void applyOptions() 
    {
        // With two values, setting 0 is a sound flag. Otherwise its choice indexes
        // CommonText.optionAmounts[0] as a volume level.
        if (CommonText.optionValues[0].length == 2) 
        {
            CrapsAssets.soundEnabled = choices[0] == 0;
        } 
        else 
        {
            CrapsAssets.volume = CommonText.optionAmounts[0][choices[0]];
            CrapsAssets.setVolume(CrapsAssets.volume);
        }
        CrapsAssets.showBetInfo = choices[1] == 0;
        // Starting cash is taken from the amounts table, not from a flag, so its choice must stay
        // within optionAmounts[2].
        CrapsAssets.startingCash = CommonText.optionAmounts[2][choices[2]];
        CrapsAssets.showTutorial = choices[3] == 0;
        CrapsAssets.showWinnings = choices[4] == 0;
    }

    private void saveSettings()
    {
        try
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bout);
            for (int i = 0; i < choices.length; i++) 
            {
                // Writes five big-endian ints in the same order init reads them. A write failure
                // is ignored and the old record stays.
                out.writeInt(choices[i]);
            }
            RecordStorage.saveBytes(bout.toByteArray(), "craps_set");
        } 
        catch (Exception e) 
        {
        }
    }

    /**
     * Reads a text resource; CrapsTable reads the Getting Started text through it.
     */
    public final String readResource(String fileName) 
    {
        StringBuffer sb = new StringBuffer();
        try 
        {
            InputStream in = getClass().getResourceAsStream(fileName);
            if (in != null) 
            {
                int c;
                while ((c = in.read()) != -1) 
                {
                    // Each byte becomes one char, so only single-byte text comes out as written. A
                    // missing resource yields an empty string.
                    sb.append((char) c);
                }
                in.close();
            }
        } 
        catch (Exception e) 
        {
            System.out.println(e.toString());
        }
        return sb.toString();
    }
}
