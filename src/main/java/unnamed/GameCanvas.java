package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This is a light-weight rendering framework for Canvas apps.
 * Features include:
 * 
 * - Automatic screen size detection 
 * - Soft-key translation to commands
 * - Load image returns null instead of exceptions.
 * - Full-screen setup 
 * - Text drawing utilities
 * - Fire key detection
 * 
 * This class is driven by the repaint thread.
 */

public abstract class GameCanvas extends Canvas {

	public static boolean swapSoftKeys = false;
    public static boolean mirrorKeys = true;
    /**
     * When false, the repaint thread calls serviceRepaints after every repaint, so painting
     * finishes before it moves on.
     */
    public static boolean useServiceRepaints = true;
    
    /**
     * Any of these codes gives command 1, or command 2 when swapSoftKeys is set.
     */
    public static final int[] softKeysLeft  = new int[] { -6, -21, -202, 21 };
    public static final int[] softKeysRight = new int[] { -7, -22, -203, 22 };
    
    /**
     * These codes give command 3 only for keys whose game action is not directional.
     */
    public static final int[] fireKeys = new int[] { -11 };
    /**
     * These codes give command 4 under the same rule as the fire keys.
     */
    public static final int[] backKeys = new int[] { -8, -204 };
    
    /**
     * Set by paint and cleared by the repaint thread, which polls it to learn that a frame
     * finished.
     */
    public boolean frameDrawn = false;
    /**
     * Guards onShow so it runs once per showing; hideNotify clears it.
     */
    public boolean shown = false;
    
    /**
     * Quick access to the screen size.
     */
    public static int screenWidth = 0;
    /**
     * These are static, so all canvases share one size.
     */
    public static int screenHeight = 0;


    /** Initializes the Game Canvas */
    public GameCanvas() {
        // Full-screen mode is set before the size is read, so the size covers the soft-key area.
        setFullScreenMode(true);        
        screenWidth = getWidth();
        screenHeight = getHeight();
    }


    /** Notifies the canvas that it is shown. */
    public final void showNotify() {
        // onShow runs only on the change from hidden to shown, not on repeated notifications.
        if (!shown) {
            onShow();
        }
        shown = true;
    }
    
    
    /** Notifies the canvas that it is not longer the focus. */
    public final void hideNotify() {
        shown = false;
    }
    

    /** Default do-nothing method to be overridden. */
    public void onShow() {
    }

    
    /** Paints the frame, updating the screen size if the screen grew taller. */
    public final void paint(Graphics g) {
    	// The size is only ever raised. A shorter or width-only change keeps the old values:
    	// 240x300 then 240x320 updates, but a turn to 320x240 does not.
    	if (getHeight() > screenHeight) {			
    	    screenWidth = getWidth();
    	    screenHeight = getHeight();
    	}
    	renderFrame(g, screenWidth, screenHeight);
    	// Lets the repaint thread stop waiting for this frame.
    	frameDrawn = true;
    }

    
    /** This should be overridden to render each frame. */
    public abstract void renderFrame(Graphics g, int screenWidth, int screenHeight);
    
    

    /** This is called by the repaint thread before each repaint. */
    public void onUpdate() {
    }

    
    /**
     * This is called when a command is pressed.  The command is 1 for left,
     * 2 for right, 3 for fire, 4 for back and 0 for none.
     */
    public void onCommand(int keyCode, int gameAction, int command) {
    }
    
    

    /** This is called when a key or the pointer is released. */
    public void onRelease() {
    }
    
    
    /** Translates pointer presses on the bottom of the screen to soft-key commands. */
    public final void pointerPressed(int x, int y) {
        // The bottom 20 pixels act as the soft-key strip; with screenHeight 320 that is y > 300.
        if (y > screenHeight - 20) {
            // With width 240, x from 1 to 119 is the left command. x = 0 and x >= 120 give the
            // right command.
            if ((x > 0) && (x < (screenWidth >> 1))) {
                // Pointer commands carry keyCode 0 and gameAction 0.
                onCommand(0, 0, 1);            
            } else {
                onCommand(0, 0, 2);
            }
        }
        return;
    }
    

    /** Releases the command when the pointer leaves the bottom of the screen. */
    public final void pointerReleased(int x, int y) {
        if (y > screenHeight - 20) {
            if ((x > 0) && (x < (screenWidth >> 1))) {
            } else {
            }
            // Releases in either half give the same callback; releases above the strip give none.
            onRelease();
        }
        return;
    }
    

    /** Detects command key presses and translates them to commands. */
    public final void keyPressed(int keyCode) {
        handleKey(keyCode, true);
    }


    /** Detects command key releases and translates them to releases. */
    public final void keyReleased(int keyCode) {
        handleKey(keyCode, false);
    }
    
    
    /** Handles the processing of a single key press. */
    private final void handleKey(int keyCode, boolean pressed) {
        int gameAction = 0;
        int command = 0;
        
        // Get the game action from the super method.
        try {
            // getGameAction may throw for codes that are not valid keys; that case counts as no
            // action.
            gameAction = getGameAction(keyCode);
        } catch (Exception ex) {
        	gameAction = 0;
        }
        
        // Map the numeric keypad to game actions.
        switch (keyCode) {
        
        	// The keypad mapping overrides whatever getGameAction returned.
        	case Canvas.KEY_NUM2: gameAction = Canvas.UP; break;
        	case Canvas.KEY_NUM4: gameAction = Canvas.LEFT; break;
        	case Canvas.KEY_NUM5: gameAction = Canvas.FIRE; break;
        	case Canvas.KEY_NUM6: gameAction = Canvas.RIGHT; break;
        	case Canvas.KEY_NUM8: gameAction = Canvas.DOWN; break;
        }
        
        // Determine the command to send.
        if (gameAction == Canvas.LEFT || gameAction == Canvas.RIGHT || gameAction == Canvas.DOWN || gameAction == Canvas.UP) {
        	
        } else {
                
            // Get the command from the fire keys.
            for (int i = 0; i < fireKeys.length; i++) {
                // Reached only for non-directional actions, so arrow and 2/4/6/8 keys always send
                // command 0.
                if (keyCode == fireKeys[i]) {
                    command = 3;
                }
            }
            
            // Get the command from the back keys.
            for (int i = 0; i < backKeys.length; i++) {
                if (keyCode == backKeys[i]) {
                    command = 4;
                }
            }
            
            // Get the command from the left soft keys.
            for (int i = 0; i < softKeysLeft.length; i++) {
                if (keyCode == softKeysLeft[i]) {
                    command = (swapSoftKeys)? 2 : 1;
                }
            }                
            
            // Get the command from the right soft keys.
            for (int i = 0; i < softKeysRight.length; i++) {
                // Later tables win, so a code listed in several tables takes the command of the
                // last match.
                if (keyCode == softKeysRight[i]) {
                    command = (swapSoftKeys)? 1 : 2;
                }
            }
        }
        
        // Fire the event.
        if (pressed) {
        	onCommand(keyCode, gameAction, command);
        } else {
        	// A release always gives onRelease, whatever command the key mapped to.
        	onRelease();
        }
    }
    

    /** The chip values a table's bet amount steps through. */
    private static final int[] chipValues = { 1, 5, 10, 25, 50, 100 };


    /** Returns the next chip value above the amount, or the smallest after the largest. */
    public static final int nextChip(int amount) {
        // Values are ascending, so the first larger one is the next step: 7 gives 10, and 0 gives
        // 1.
        for (int i = 0; i < chipValues.length; i++) {
            if (chipValues[i] > amount) {
                return chipValues[i];
            }
        }
        // Wraps around: 100 or more gives 1.
        return chipValues[0];
    }


    /** Loads the image and returns NULL if the resource does not exist. */
    public static final Image loadImage(String resource) {
    	try {
    		// A missing or bad resource returns null instead of throwing, so callers must check
    		// for null.
    		return Image.createImage(resource);
    	} catch (Exception ex) {
    		System.out.println("WARNING: Unable to load image: " + resource);
    		return null;
    	}
    }
    
    
    /** Draw's the string aligned to the left of the screen. */
    public static final void drawTextLeft(Graphics g, String text, BitmapFont font) {
        // 3 pixels from the left, with one pixel under the line. With screenHeight 320 and
        // lineHeight 12, y is 307.
        font.drawString(g, text, 3, screenHeight - font.lineHeight - 1);
    }
    

    /** Draw's the string aligned to the right of the screen. */
    public static final void drawTextRight(Graphics g, String text, BitmapFont font) {
        // Keeps a 3-pixel right margin. With width 240 and a text width of 50, x is 187.
        font.drawString(g, text, screenWidth - 3 - font.stringWidth(text), screenHeight - font.lineHeight - 1);
    }

}
