package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.ixtalio.casinotables.CasinoTables;

/**
 * The splash game screen.
 */
public final class SplashScreen extends GameCanvas
{
    /** The various screen states */
    private int state = 0;
    /**
     * State 0 is the idle splash, 1 means "Start Game" is selected and 2 means "Exit" is selected.
     */
    private boolean blinkOn = false;
    private int blinkTimer = 0;
    
    private CasinoTables game = null;
    
    
    /** Image to use for the splash screen when at rest.  */
    private Image idleImage;
    
    /** Selector image drawn over the half of the menu holding the selected item. */
    private Image selectorOnImage;
    
    /** Selector image with no item selected. */
    private Image selectorOffImage;
    
    /** The font used for the 'Start Game' and 'Exit' menu items. */
    private BitmapFont font;
    

    public SplashScreen(CasinoTables game)
    {
        this.game = game;
        this.state = 0;
    }
    
    
    public final void loadResources()
    {
        idleImage = loadImage("/splash.png");
        selectorOnImage = loadImage("/selector_on.png");
        selectorOffImage = loadImage("/selector_off.png");
        font = new BitmapFont("/fonts/komik_12pt");
    }
    
    
    public final void unloadResources()
    {
        selectorOffImage = null;
        selectorOnImage = null;
        idleImage = null;
        if (font != null) {
            font.release();
            font = null;
        }
        System.gc();
    }
    
    
    public final void onUpdate()
    {
        // The blink runs on an 11-update cycle: on for updates 1 to 7, off for 8 to 11, then the
        // counter resets to 0.
        blinkTimer++;
        if (blinkTimer < 8) {
            // Show the blink at this point
            blinkOn = true;
        } else {
            // Should the blink be turned off, or reset?
            blinkOn = false;
            if (blinkTimer == 11) {
                blinkTimer = 0;
            }
        }
    }
    
    
    public final void renderFrame(Graphics g, int w, int h)
    {
        // Prepare
        g.setColor(0x000000);
        g.fillRect(0, 0, w, h);
        
        
        Font systemFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(systemFont);
        g.setColor(0xffffff);
        String str = "Loading, please wait ...";
        int tmpX = (w-systemFont.stringWidth(str)) >> 1;
        int tmpY = (h-systemFont.getHeight()) >> 1;
        g.drawString(str, tmpX, tmpY, Graphics.TOP | Graphics.LEFT);
        
        // The position based on the selector image is used throughout
        int drawX = (w-selectorOffImage.getWidth()) >> 1;
        int drawY = (h-selectorOnImage.getHeight()) >> 1;
        
        // Based on state, render the correct screen
        if (this.state == 0)
        {
            // Draw the selector
            if (selectorOnImage != null) g.drawImage(selectorOnImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
            
            // Show image
            if (idleImage != null) g.drawImage(idleImage, drawX, drawY+58, Graphics.TOP | Graphics.LEFT);
            
            // Show the company name with a drop shadow
            if (font != null) font.drawString(g, "Sample Studio", 1+((w-font.stringWidth("Sample Studio"))>>1), h-font.lineHeight-5+1);
            if (font != null) font.drawString(g, "Sample Studio", (w-font.stringWidth("Sample Studio"))>>1, h-font.lineHeight-5);
        }
        else if (state == 1 || state == 2)
        {
            // Render the selection
            if (selectorOffImage != null) g.drawImage(selectorOffImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
            
            // Highlight the half holding the selected item
            if (state == 1) { g.setClip(drawX, drawY, w, h>>1); }
            else { g.setClip(drawX, (h>>1), w, h>>1); }
            if (blinkOn && selectorOnImage != null) {
                g.drawImage(selectorOnImage, drawX, drawY, Graphics.TOP | Graphics.LEFT);
            }
            g.setClip(0,0,w,h);
            
            // Draw the menu item labels
            if (font != null) drawTextLeft(g, "Start Game", font);
            if (font != null) drawTextRight(g, "Exit", font);
        }
    }
    
    
    /**
     * Leaves the idle splash with "Start Game" selected.
     */
    public final void advance()
    {
        state = 1;
    }
    
    
    /**
     * In state 0, any input only leaves the idle splash. Command 2 leaves through showEndAd
     * whichever item is selected. Command 1 or FIRE passes the selected item (1 or 2) to
     * launchGame. Any direction toggles between the two items.
     */
    public final void onCommand(int keyCode, int gameAction, int command)
    {
        if (state == 0) {
            state = 1;
            return;
        }
        
        // Check the commands
        if (command == 2) {
            game.showEndAd();
        } else if (command == 1 || gameAction == FIRE) {
            game.launchGame(state);
        } else if (gameAction == UP || gameAction == LEFT || gameAction == RIGHT || gameAction == DOWN) {
            // Directions toggle the selected item
            state = (state == 1) ? 2 : 1;
        }
    }
    
}
