/*
 * Runs the main menu screen, which has three modes: the main item list, the options list and the
 * help topic list. It can also show a popup dialog that grows and shrinks over five frames.
 * onCommand sends each key first to an open popup and otherwise to the current mode. select() acts
 * on the highlighted entry by opening a dialog, changing mode or asking ScreenManager to switch
 * screens. onUpdate advances the popup animation and help scrolling once per frame, and
 * renderFrame draws from those same fields. The option choices are kept as ints in the
 * "roulette_set" record store, and applyOptions copies them into RouletteAssets.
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
 * Main menu screen.
 */
public final class RouletteMenuScreen extends GameCanvas 
{

    /**
     * Used to switch screens, to read whether a game session is active, to exit, and to reach the
     * MIDlet for platform requests.
     */
    private ScreenManager manager;
    private Image titleImage;
    private Image scrollerImage;
    /**
     * Five mesh frames indexed by frameIndex 0 to 4; they are loaded and drawn only when alpha
     * effects are enabled.
     */
    private Image[] meshImages = new Image[5];
    /**
     * Mode and phase values are instance fields, but they are only compared and assigned, so they
     * work as fixed codes.
     */
    private int MODE_MAIN = 0;
    private int MODE_OPTIONS = 1;
    private int MODE_HELP = 2;
    private int mode = MODE_MAIN;
    /**
     * One selected index per setting, in the order applyOptions reads them: sound, starting cash,
     * table type, split bets. The same order is used when saving and loading, so the array length
     * fixes the stored record at four ints.
     */
    private int[] choices = { 0, 2, 0, 1 };
    /**
     * Index of the first help line shown; the help dialog shows a window of 12 lines starting
     * here.
     */
    private int scrollOffset = 0;
    /**
     * Set to -1 or 1 while up or down is held in the help dialog and cleared by onRelease;
     * onUpdate moves scrollOffset one line per frame in that direction.
     */
    private int scrollDirection = 0;
    private String[] helpLines = null;
    private String[] optionDescription = null;
    /**
     * Indexes gameMenuItems when GMG is enabled and mainMenuItems otherwise; select() maps the GMG
     * indexes back onto the main switch cases.
     */
    public int menuIndex = 0;
    public int optionIndex = 0;
    public int helpIndex = 0;
    private int PHASE_OPENING = 1;
    private int PHASE_CLOSING = 2;
    /**
     * 0 means no popup. PHASE_OPENING covers both the growing animation and the fully open dialog.
     * PHASE_CLOSING lasts until onUpdate resets it to 0.
     */
    private int popupPhase = 0;
    private int DIALOG_OK = 0;
    private int DIALOG_NEW_GAME = 1;
    private int DIALOG_HELP = 2;
    private int DIALOG_EXIT = 3;
    private int DIALOG_CONNECTION = 4;
    /**
     * Chooses the dialog text and soft keys in renderFrame, and what the left soft key does in
     * onCommand.
     */
    private int dialogType = DIALOG_OK;
    private int dialogWidth = 0;
    private int dialogHeight = 0;
    /**
     * animationFrame counts from 0 up to animationLength; the popup size and the mesh frame follow
     * it.
     */
    private int animationLength = 0;
    private int animationFrame = 0;
    /**
     * -1 means no mesh is drawn; it rises to 4 while opening and falls back to -1 while closing.
     */
    private int frameIndex = -1;
    
    public RouletteMenuScreen(ScreenManager manager) 
    {
    	this.manager = manager;
	}

    /**
     * Must run before the menu is shown, because renderFrame draws titleImage and, with alpha
     * effects, meshImages without null checks.
     */
    public final void loadImages() 
    {
        titleImage = RouletteAssets.loadGameImage("/title.png");
        scrollerImage = RouletteAssets.loadGameImage("/scroller.png");
        if (!FeatureSettings.noAlphaEffects) 
        {
            for (int i = 0; i < 5; i++) 
            {
                meshImages[i] = RouletteAssets.loadImage("/mesh_alpha" + i + ".png");
            }
        }
    }

    /**
     * Drops image references and the wrapped help and option text, then asks for garbage
     * collection so memory is free before another screen loads its resources.
     */
    public final void unloadImages() 
    {
        titleImage = null;
        scrollerImage = null;
        if (!FeatureSettings.noAlphaEffects) 
        {
            for (int i = 0; i < 5; i++) 
            {
                meshImages[i] = null;
            }
        }
        helpLines = null;
        optionDescription = null;
        System.gc();
    }

    /**
     * With animationLength 5, opening runs frames 1 to 5 and moves frameIndex from -1 through 0 to
     * 4. Closing moves it from 4 down to -1, and on frame 5 the popup is removed.
     */
    public final void onUpdate() 
    {
        if (animationFrame < animationLength) 
        {
            animationFrame++;
            if (popupPhase == PHASE_CLOSING) 
            {
                if (frameIndex > -1) 
                {
                    frameIndex--;
                }
            } 
            else if (frameIndex < 4) 
            {
                frameIndex++;
            }
            // Ending the closing phase here is what removes the dialog; when an opening phase
            // ends, popupPhase stays at PHASE_OPENING, which keeps the dialog shown.
            if (animationFrame == animationLength && popupPhase == PHASE_CLOSING) 
            {
                popupPhase = 0;
                frameIndex = -1;
            }
        }
        if (scrollDirection == 1) 
        {
            // Scrolling down stops once 12 lines remain below the offset, so 20 help lines give a
            // largest offset of 8.
            if (scrollOffset + 12 < helpLines.length) 
            {
                scrollOffset++;
                return;
            }
        } 
        else if (scrollDirection == -1 && scrollOffset > 0) 
        {
            scrollOffset--;
        }
    }

    /**
     * Draws back to front: the background, the title (except in options mode, whose list starts at
     * y 10), the mode's list, then the popup mesh and dialog on top. Anchor 20 is TOP|LEFT.
     */
    public final void renderFrame(Graphics g, int w, int h) 
    {
        g.drawImage(RouletteAssets.background, 0, 0, 20);
        if (mode != MODE_OPTIONS) 
        {
            g.drawImage(titleImage, 0, 0, 20);
        }
        if (mode == MODE_MAIN) 
        {
            // Menu rows start at y 70, below the title image.
            int y = 70;
            if (GmgSettings.gmgEnabled) 
            {
                for (int i = 0; i < MenuData.gameMenuItems.length; i++) 
                {
                    // Shift binds looser than minus, so this is (w - width) >> 1, which centres
                    // the text; w 176 and width 60 give x 58.
                    int x = w - RouletteAssets.mainFont.stringWidth(MenuData.gameMenuItems[i]) >> 1;
                    if (i == menuIndex) 
                    {
                        // With GMG enabled, row 3 shows gmgLabel in place of its list text and is
                        // centred on that label's width.
                        if (i == 3) 
                        {
                            x = w - RouletteAssets.mainFont.stringWidth(GmgSettings.gmgLabel) >> 1;
                            // The selected entry is drawn twice, one pixel apart, to give a
                            // shadow; entries that are not selected use disabledFont once.
                            RouletteAssets.mainFont.drawString(g, GmgSettings.gmgLabel, x + 1, y + 1);
                            RouletteAssets.mainFont.drawString(g, GmgSettings.gmgLabel, x, y);
                        } 
                        else 
                        {
                            RouletteAssets.mainFont.drawString(g, MenuData.gameMenuItems[i], x + 1, y + 1);
                            RouletteAssets.mainFont.drawString(g, MenuData.gameMenuItems[i], x, y);
                        }
                    } 
                    else if (i == 3) 
                    {
                        x = w - RouletteAssets.mainFont.stringWidth(GmgSettings.gmgLabel) >> 1;
                        RouletteAssets.disabledFont.drawString(g, GmgSettings.gmgLabel, x, y);
                    } 
                    else 
                    {
                        RouletteAssets.disabledFont.drawString(g, MenuData.gameMenuItems[i], x, y);
                    }
                    y += RouletteAssets.mainFont.lineHeight + 4;
                }
            } 
            else 
            {
                for (int i = 0; i < MenuData.mainMenuItems.length; i++) 
                {
                    int x = w - RouletteAssets.mainFont.stringWidth(MenuData.mainMenuItems[i]) >> 1;
                    if (i == menuIndex) 
                    {
                        RouletteAssets.mainFont.drawString(g, MenuData.mainMenuItems[i], x + 1, y + 1);
                        RouletteAssets.mainFont.drawString(g, MenuData.mainMenuItems[i], x, y);
                    } 
                    else 
                    {
                        RouletteAssets.disabledFont.drawString(g, MenuData.mainMenuItems[i], x, y);
                    }
                    y += RouletteAssets.mainFont.lineHeight + 4;
                }
            }
            // Menu soft keys are drawn only with no popup, because each dialog draws its own.
            if (popupPhase == 0) 
            {
                RouletteAssets.drawLeft(g, "Select");
                RouletteAssets.drawRight(g, "Exit");
            }
        } 
        else if (mode == MODE_HELP) 
        {
            int y = 70;
            for (int i = 0; i < MenuData.helpTopics.length; i++) 
            {
                int x = w - RouletteAssets.mainFont.stringWidth(MenuData.helpTopics[i]) >> 1;
                if (i == helpIndex) 
                {
                    RouletteAssets.mainFont.drawString(g, MenuData.helpTopics[i], x + 1, y + 1);
                    RouletteAssets.mainFont.drawString(g, MenuData.helpTopics[i], x, y);
                } 
                else 
                {
                    RouletteAssets.disabledFont.drawString(g, MenuData.helpTopics[i], x, y);
                }
                y += RouletteAssets.mainFont.lineHeight + 2;
            }
            if (popupPhase == 0) 
            {
                RouletteAssets.drawLeft(g, "Select");
                RouletteAssets.drawRight(g, "Back");
            }
        } 
        else if (mode == MODE_OPTIONS) 
        {
            int y = 10;
            for (int i = 0; i < MenuData.settingNames.length; i++) 
            {
                String text;
                // Setting 0 shows on/off values when there is no volume control and sound levels
                // otherwise; every other setting reads row i of optionValues with its current
                // choice.
                if (i == 0) 
                {
                    if (FeatureSettings.noVolumeControl) 
                    {
                        text = MenuData.settingNames[i] + ": " +  MenuData.onOffOptions[choices[i]];
                    } 
                    else 
                    {
                        text = MenuData.settingNames[i] + ": " +  MenuData.soundOptions[choices[i]];
                    }
                } 
                else 
                {
                    text = MenuData.settingNames[i] + ": " +  MenuData.optionValues[i][choices[i]];
                }
                int x = w - RouletteAssets.mainFont.stringWidth(text) >> 1;
                if (i == optionIndex) 
                {
                    RouletteAssets.mainFont.drawString(g, text, x + 1, y + 1);
                    RouletteAssets.mainFont.drawString(g, text, x, y);
                } 
                else 
                {
                    RouletteAssets.disabledFont.drawString(g, text, x, y);
                }
                y += RouletteAssets.mainFont.lineHeight + 2;
            }
            // Draws the description box; optionDescription must already be wrapped, which select()
            // case 2 and the up and down handlers do before it is read here.
            PanelDrawer.drawFrameAligned(g, 3, 100, 170, 70, 20);
            for (int i = 0; i < optionDescription.length; i++) 
            {
                RouletteAssets.thinFont.drawString(g, optionDescription[i], 18, 110 + i * RouletteAssets.thinFont.lineHeight);
            }
            if (popupPhase == 0) 
            {
                RouletteAssets.drawLeft(g, "Change");
                RouletteAssets.drawRight(g, "Back");
            }
        }
        if (popupPhase > 0) 
        {
            // The 48 by 64 mesh is tiled over the whole screen to dim the menu behind the dialog;
            // with alpha effects the mesh frame follows the animation.
            if (!FeatureSettings.noAlphaEffects) 
            {
                if (frameIndex >= 0) 
                {
                    for (int x = 0; x < w; x+= 48) 
                    {
                        for (int y = 0; y < h; y+= 64) 
                        {
                            g.drawImage(meshImages[frameIndex], x, y, 20);
                        }
                    }
                }
            } 
            else 
            {
                // Without alpha effects a single mesh image is tiled at once, whatever the
                // animation frame.
                for (int x = 0; x < w; x+= 48) 
                {
                    for (int y = 0; y < h; y+= 64) 
                    {
                        g.drawImage(RouletteAssets.mesh, x, y, 20);
                    }
                }
            }
            // While animating, only a frame centred on the screen (anchor 3 is HCENTER|VCENTER) is
            // drawn, and it returns before any text. With width 165 and 5 frames, each step is 33
            // pixels: opening frame 3 is 99 wide, and closing frame 2 is (5-2)*33 = 99 wide.
            if (animationFrame < animationLength) 
            {
                if (popupPhase == PHASE_OPENING) 
                {
                    PanelDrawer.drawAlignedFrame(g, w >> 1, h >> 1, animationFrame * (dialogWidth / animationLength), animationFrame * (dialogHeight / animationLength), 3, null);
                    return;
                }
                if (popupPhase == PHASE_CLOSING) 
                {
                    PanelDrawer.drawAlignedFrame(g, w >> 1, h >> 1, (animationLength - animationFrame) * (dialogWidth / animationLength), (animationLength - animationFrame) * (dialogHeight / animationLength), 3, null);
                    return;
                }
            } 
            else 
            {
                // Once fully open, the dialog is placed at its top-left corner so that it is
                // centred; on a 176-wide screen, (176-165)>>1 gives x 5.
                int x = w - dialogWidth >> 1;
                int y = h - dialogHeight >> 1;
                PanelDrawer.drawAlignedFrame(g, x, y, dialogWidth, dialogHeight, 20, null);
                // The help dialog leaves lines null, which is why the text loop below runs only
                // for the other dialog types.
                String[] lines = null;
                if (dialogType == DIALOG_OK) 
                {
                    lines = RouletteAssets.thinFont.wrapText(MenuData.aboutText, dialogWidth - 16);
                    RouletteAssets.drawRight(g, "OK");
                } 
                else if (dialogType == DIALOG_NEW_GAME) 
                {
                    lines = RouletteAssets.thinFont.wrapText("Start New Game?\n\nWarning: This will reset any winnings you have obtained in your current game.", dialogWidth - 16);
                    RouletteAssets.drawRight(g, "No");
                    RouletteAssets.drawLeft(g, "Yes");
                } 
                else if (dialogType == DIALOG_HELP) 
                {
                    RouletteAssets.drawRight(g, "Back");
                } 
                else if (dialogType == DIALOG_EXIT) 
                {
                    lines = RouletteAssets.thinFont.wrapText("Are you sure you want to exit?\n\nNote. Any bets still on the table (that cannot be removed) will be lost.", dialogWidth - 16);
                    RouletteAssets.drawRight(g, "No");
                    RouletteAssets.drawLeft(g, "Yes");
                } 
                else if (dialogType == DIALOG_CONNECTION) 
                {
                    lines = RouletteAssets.thinFont.wrapText("Sorry, there was a connection problem.\n\nPlease check your network settings or contact your service provider.", dialogWidth - 16);
                    RouletteAssets.drawRight(g, "OK");
                }
                if (dialogType != DIALOG_HELP) 
                {
                    // The wrapped text block is centred vertically on the screen, and each line is
                    // centred horizontally.
                    y = h - lines.length * RouletteAssets.thinFont.lineHeight >> 1;
                    for (int i = 0; i < lines.length; i++) 
                    {
                        x = w - RouletteAssets.thinFont.stringWidth(lines[i]) >> 1;
                        RouletteAssets.thinFont.drawString(g, lines[i], x, y);
                        y += RouletteAssets.thinFont.lineHeight;
                    }
                } 
                else 
                {
                    // Help layout: the topic title is right-aligned to the canvas width, then up
                    // to 12 wrapped lines are drawn from scrollOffset, 10 pixels inside the
                    // dialog.
                    int textY = y + 10;
                    int textX = x + 10;
                    RouletteAssets.mainFont.drawStringRight(g, MenuData.helpTopics[helpIndex], getWidth(), textY);
                    textY += RouletteAssets.mainFont.lineHeight + 7;
                    if (helpLines != null) 
                    {
                        for (int i = 0; i < 12 && i + scrollOffset < helpLines.length; i++) 
                        {
                            RouletteAssets.thinFont.drawString(g, helpLines[i + scrollOffset], textX, textY);
                            textY+= RouletteAssets.thinFont.lineHeight;
                        }
                    }
                    // A scrollbar appears only when there are more than 12 lines; the track is 12
                    // line heights tall, beside the text.
                    if (helpLines.length > 12) 
                    {
                        int barHeight = RouletteAssets.thinFont.lineHeight * 12;
                        g.setColor(0xffffff);
                        g.fillRect(x + dialogWidth - 12, y + 17 + RouletteAssets.mainFont.lineHeight, 3, barHeight);
                        g.setColor(0);
                        g.drawRect(x + dialogWidth - 12, y + 17 + RouletteAssets.mainFont.lineHeight, 2, barHeight);
                        barHeight -= 3;
                        barHeight -= scrollerImage.getHeight();
                        // The thumb offset is proportional to scrollOffset, scaled by 10000 to
                        // keep precision in integer division. With a 10-pixel line height, an
                        // 8-pixel thumb and 22 lines, the usable bar is 109 and 10 steps exist, so
                        // offset 5 gives 109*10000/10*5/10000 = 54.
                        int sY = barHeight * 10000 / (helpLines.length - 12) * scrollOffset / 10000;
                        // At the last scroll position the thumb is pinned to the bottom, so
                        // rounding cannot leave it short.
                        if (helpLines.length - scrollOffset <= 12) 
                        {
                            sY = barHeight;
                        }
                        g.drawImage(scrollerImage, x + dialogWidth - 14, y + 19 + RouletteAssets.mainFont.lineHeight + sY, 20);
                    }
                }
            }    
        }
    }

    /**
     * @param gameAction the game action of the key pressed.
     * @param command 1 left soft key, 2 right soft key, 3 fire, 4 back.
     */
    public final void onCommand(int keyCode, int gameAction, int command) 
    {
        // Input goes to the popup only in PHASE_OPENING, which means while it opens or is open; in
        // every other phase it falls through to the current mode.
        if (popupPhase == PHASE_OPENING) 
        {
            // The right soft key closes any dialog. With animations off it closes at once;
            // otherwise it starts a five-frame closing animation that onUpdate finishes.
            if (command == 2) 
            {
                if (FeatureSettings.noAnimEffects) 
                {
                    popupPhase = 0;
                    frameIndex = -1;
                    return;
                }
                popupPhase = PHASE_CLOSING;
                animationFrame = 0;
                animationLength = 5;
                return;
            } 
            else if (command == 1) 
            {
                // The left soft key confirms only the new game and exit dialogs; for the other
                // dialogs it does nothing.
                if (dialogType == DIALOG_NEW_GAME) 
                {
                    popupPhase = 0;
                    manager.showTableFromStart();
                    return;
                }
                if (dialogType == DIALOG_EXIT) 
                {
                    manager.exit();
                }
                return;
            } 
            else if (dialogType == DIALOG_HELP) 
            {
                if (gameAction == UP) 
                {
                    scrollDirection = -1;
                    return;
                } 
                else if (gameAction == DOWN) 
                {
                    scrollDirection = 1;
                    return;
                }
            }
        } 
        else if (mode == MODE_MAIN) 
        {
            if (command == 1) 
            {
                select();
                return;
            }
            if (command == 2) 
            {
                // With a session active, exiting asks for confirmation first; otherwise the game
                // exits at once.
                if (manager.sessionActive) 
                {
                    popupPhase = PHASE_OPENING;
                    dialogType = DIALOG_EXIT;
                    animationFrame = 0;
                    animationLength = 5;
                    dialogWidth = 165;
                    dialogHeight = 165;
                    // With animations off, the popup skips to its last frame and full mesh, so it
                    // appears fully open on the next render.
                    if (FeatureSettings.noAnimEffects) 
                    {
                        animationFrame = animationLength;
                        frameIndex = 4;
                    }
                } 
                else 
                {
                    manager.exit();
                }
                return;
            }
            if (gameAction == UP) 
            {
                // Entry 1 is skipped when no session is active, because select() does nothing for
                // index 1 without a session. Moving up from 2 goes to 0, and moving down from 0
                // goes to 2; otherwise the index wraps around the list.
                if (menuIndex == 2 && !manager.sessionActive) 
                {
                    menuIndex = 0;
                    return;
                }
                if (GmgSettings.gmgEnabled) 
                {
                    menuIndex = menuIndex == 0 ? MenuData.gameMenuItems.length - 1 : menuIndex - 1;
                    return;
                }
                menuIndex = menuIndex == 0 ? MenuData.mainMenuItems.length - 1 : menuIndex - 1;
                return;
            } 
            else if (gameAction == DOWN) 
            {
                if (menuIndex == 0 && !manager.sessionActive) 
                {
                    menuIndex = 2;
                    return;
                }
                if (GmgSettings.gmgEnabled) 
                {
                    menuIndex = menuIndex == MenuData.gameMenuItems.length - 1 ? 0 : menuIndex + 1;
                    return;
                }
                menuIndex = menuIndex == MenuData.mainMenuItems.length - 1 ? 0 : menuIndex + 1;
                return;
            } 
            else if (gameAction == FIRE) 
            {
                select();
                return;
            }
        } 
        else if (mode == MODE_HELP) 
        {
            if (command == 1) 
            {
                select();
                return;
            }
            if (command == 2) 
            {
                mode = MODE_MAIN;
                return;
            }
            if (gameAction == UP) 
            {
                helpIndex = helpIndex == 0 ? MenuData.helpTopics.length - 1 : helpIndex - 1;
                return;
            }
            if (gameAction == DOWN) 
            {
                helpIndex = helpIndex == MenuData.helpTopics.length - 1 ? 0 : helpIndex + 1;
                return;
            }
            if (gameAction == FIRE) 
            {
                select();
            }
        } 
        else if (mode == MODE_OPTIONS) 
        {
            // The left soft key changes the highlighted option. Right or command 3 returns to the
            // main menu, applying the choices before saving them.
            if (command == 1) 
            {
            	cycleOption(optionIndex);
            	return;
            }
            if (command == 2 || command == 3) 
            {
                mode = MODE_MAIN;
                applyOptions();
                saveSettings();
                return;
            }
            if (gameAction == UP) 
            {
                // Moving the highlight rewraps that setting's description to 140 pixels for the
                // box drawn in renderFrame.
                optionIndex = optionIndex == 0 ? MenuData.settingNames.length - 1 : optionIndex - 1;
                optionDescription = RouletteAssets.thinFont.wrapText(MenuData.optionDescriptions[optionIndex], 140);
                return;
            }
            if (gameAction == DOWN) 
            {
                optionIndex = optionIndex == MenuData.settingNames.length - 1 ? 0 : optionIndex + 1;
                optionDescription = RouletteAssets.thinFont.wrapText(MenuData.optionDescriptions[optionIndex], 140);
                return;
            }
            if (gameAction == LEFT || gameAction == RIGHT || gameAction == FIRE) 
            {
                cycleOption(optionIndex);
            }
        }
    }

    public final void onRelease() 
    {
        // Any key release stops help scrolling.
        scrollDirection = 0;
    }

    private void select() 
    {
        if (mode == MODE_MAIN) 
        {
            int index = menuIndex;
            // With GMG enabled, entry 3 opens the GMG URL, and the entries after it are shifted
            // down by one so they reach the same switch cases as the main menu.
            if (GmgSettings.gmgEnabled) 
            {
                if (index == 3) 
                {
                    try 
                    {
                        // In MIDP, platformRequest returns true when the MIDlet must exit before
                        // the request can be handled; the game then exits unless ignoreExitRequest
                        // is set. Any exception shows the connection dialog instead.
                        if (manager.midlet.platformRequest(GmgSettings.gmgUrl) && !GmgSettings.ignoreExitRequest) 
                        {
                            manager.exit();
                        }
                    } 
                    catch (Exception e) 
                    {
                        popupPhase = PHASE_OPENING;
                        dialogType = DIALOG_CONNECTION;
                        animationFrame = 0;
                        animationLength = 5;
                        dialogWidth = 165;
                        dialogHeight = 165;
                        if (FeatureSettings.noAnimEffects) 
                        {
                            animationFrame = animationLength;
                            frameIndex = 4;
                        }
                    }
                    return;
                }
                if (index > 3) 
                {
                    index--;
                }
            }
            switch (index) 
            {
                // With an active session, a new game first asks for confirmation, since the dialog
                // warns that winnings will be reset; without one, the table starts directly.
                case 0:
                    if (manager.sessionActive) 
                    {
                        popupPhase = PHASE_OPENING;
                        dialogType = DIALOG_NEW_GAME;
                        animationFrame = 0;
                        animationLength = 5;
                        dialogWidth = 165;
                        dialogHeight = 165;
                        if (FeatureSettings.noAnimEffects) 
                        {
                            animationFrame = animationLength;
                            frameIndex = 4;
                        }
                        return;
                    }
                    manager.showTableFromStart();
                    return;
                case 1:
                    // Entry 1 returns to the screen ScreenManager last recorded, and only when a
                    // session exists; otherwise the break leaves the menu unchanged.
                    if (manager.sessionActive) 
                    {
                        manager.returnToPrevious();
                        return;
                    }
                    break;
                case 2:
                    // The description is wrapped before the mode changes, because the options
                    // render reads optionDescription without a null check.
                    optionIndex = 0;
                    optionDescription = RouletteAssets.thinFont.wrapText(MenuData.optionDescriptions[0], 140);
                    mode = MODE_OPTIONS;
                    return;
                case 3:
                    helpIndex = 0;
                    mode = MODE_HELP;
                    return;
                // Entry 4 opens the DIALOG_OK popup, which shows MenuData.aboutText.
                case 4:
                    popupPhase = PHASE_OPENING;
                    dialogType = DIALOG_OK;
                    animationFrame = 0;
                    animationLength = 5;
                    dialogWidth = 165;
                    dialogHeight = 165;
                    if (FeatureSettings.noAnimEffects) 
                    {
                        animationFrame = animationLength;
                        frameIndex = 4;
                    }
                    return;
                // Entry 5 behaves like the right soft key: it confirms when a session is active
                // and exits directly otherwise.
                case 5:
                    if (manager.sessionActive) 
                    {
                        popupPhase = PHASE_OPENING;
                        dialogType = DIALOG_EXIT;
                        animationFrame = 0;
                        animationLength = 5;
                        dialogWidth = 165;
                        dialogHeight = 165;
                        if (FeatureSettings.noAnimEffects) 
                        {
                            animationFrame = animationLength;
                            frameIndex = 4;
                        }
                        return;
                    }
                    manager.exit();
                    return;
                default:
                	break;
            }
        } 
        else if (mode == MODE_HELP) 
        {
            // Loads the text file for the chosen help topic, wraps it to 135 pixels (dialogWidth -
            // 30), and resets scrolling before the popup opens.
            dialogWidth = 165;
            dialogHeight = 185;
            helpLines = RouletteAssets.thinFont.wrapText(readResource("/help/help" + helpIndex + ".txt") + "\n", dialogWidth - 30);
            scrollOffset = 0;
            scrollDirection = 0;
            popupPhase = PHASE_OPENING;
            dialogType = DIALOG_HELP;
            animationFrame = 0;
            animationLength = 5;
            if (FeatureSettings.noAnimEffects) 
            {
                animationFrame = animationLength;
                frameIndex = 4;
            }
        }
    }

    /**
     * Advances the setting's choice by one and wraps to 0 after the last value of its list; with
     * three values, choice 2 becomes 0. Setting 0 uses the on/off list or the sound list, as
     * renderFrame does.
     */
    private void cycleOption(int index) 
    {
        if (index == 0) 
        {
            if (FeatureSettings.noVolumeControl) 
            {
                if (choices[index] == MenuData.onOffOptions.length - 1) 
                {
                    choices[index] = 0;
                    return;
                }
                choices[index] += 1;
                return;
            }
            if (choices[index] == MenuData.soundOptions.length - 1) 
            {
            	choices[index] = 0;
                return;
            }
            choices[index] += 1;
            return;
        }
        if (choices[index] == MenuData.optionValues[index].length - 1) 
        {
        	choices[index] = 0;
            return;
        }
        choices[index] += 1;
    }

    /**
     * If setting 0 has exactly two values, choice 0 means sound on; otherwise the choice selects a
     * volume amount that is also applied. Table choice 0 means an American table, and any nonzero
     * choice for setting 3 disables split bets.
     */
    private void applyOptions() 
    {
        if (MenuData.optionValues[0].length == 2) 
        {
        	RouletteAssets.soundEnabled = choices[0] == 0;
        } 
        else 
        {
        	RouletteAssets.volume = MenuData.optionAmounts[0][choices[0]];
        	RouletteAssets.setVolume(RouletteAssets.volume);
        }
        RouletteAssets.startingCash = MenuData.optionAmounts[1][choices[1]];
        RouletteAssets.americanTable = choices[2] == 0;
        RouletteAssets.noSplitBets = choices[3] != 0;
    }

    /**
     * Reads four ints in the order saveSettings writes them. If there is no store, the defaults
     * are kept and still applied. Exceptions are swallowed, which skips applyOptions and leaves
     * the choices read so far.
     */
    public final void loadSettings() 
    {
        try 
        {
            if (RecordStorage.hasStore("roulette_set")) 
            {
                byte[] data = RecordStorage.loadBytes("roulette_set");
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                for (int i = 0; i < choices.length; i++) 
                {
                	choices[i] = in.readInt();
                }
            }
            applyOptions();
        } 
        catch (Exception e) 
        {
        }
    }

    /**
     * Each choice is written as a 4-byte big-endian int, 16 bytes in all, replacing the stored
     * record; failures are ignored.
     */
    private void saveSettings()
    {
        try
        {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bout);
            for (int i = 0; i < choices.length; i++) 
            {
                out.writeInt(choices[i]);
            }
            byte[] data = bout.toByteArray();
            RecordStorage.saveBytes(data, "roulette_set");
        } 
        catch (Exception e) 
        {
        }
    }

    /**
     * Prefixes "/roulette" to the path and returns an empty string when the resource is missing.
     * Each byte becomes one char, so the text is read as single-byte characters.
     */
    private String readResource(String fileName) 
    {
        if (fileName == null) 
        {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try 
        {
            InputStream in = null;
            if ((in = getClass().getResourceAsStream("/roulette" + fileName)) != null) 
            {
                int c;
                while ((c = in.read()) != -1) 
                {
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
