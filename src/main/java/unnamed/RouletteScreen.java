package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Displays an animated roulette wheel. When the wheel is at rest, the winning
 * number is shown along with the numbers either side of it and a result panel.
 */
public final class RouletteScreen extends GameCanvas
{
    /** Reference to the host screen manager. */
    private ScreenManager host = null;
    
    
    /**
     * European numbers in wheel order (37 slots). Neighbours are adjacent indices, wrapping at the
     * ends. computeWheel colours a non-zero slot red when its index is odd and black when it is
     * even, so reordering this table also changes the colours.
     */
    private static final int[] europeanWheel =
        {
            0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26, 
        };
        
    /** The U.S. wheel; -1 stands for 00. */
    private static final int[] americanWheel =
        {
            -1, 27, 10, 25, 29, 12, 8, 19, 31, 18, 6, 21, 33, 16, 4, 23, 35, 14, 2, 0, 28, 9, 26, 30, 11, 7, 20, 32, 17, 5, 22, 34, 15, 3, 24, 36, 13, 1,
        };
    
    
    
    /** The current image from the animation sequence which will be drawn. */
    private int frameIndex = 0;
    
    /** The spin animation frames; the last one is drawn over the first when the wheel is at rest. */
    private Image[] wheelFrames = new Image[4];
    
    /**
     * Index 0, 1, 2 are the previous, current and next slots. chipOffsets holds each chip's pixel
     * offset from the top-left of wheelFrame.
     */
    private Image[] redChips = new Image[3];
    private int[][] chipOffsets = { {7, 13}, {58, 12}, {104,14} };
    private Image[] greenChips = new Image[3];
    private Image wheelFrame;
    private Image ballImage;
    
    private NumericFont numericFont = null;
    
    
    /**
     * 0 = U.S. (0 and 00), 1 = European (single 0)
     */
    private int wheelType = 0;
    
    /**
     * The index into the wheel of the current number (that was rolled).
     */
    private int wheelIndex = 18;
    /**
     * The result slot and its two wheel neighbours. Colours: 0 = red, 1 = green, 2 = black.
     */
    private int prevIndex, currentIndex, nextIndex;
    private String prevLabel, currentLabel, nextLabel;
    private int prevColor, currentColor, nextColor;
    
    /**
     * A spinStartTime of 0 means the timer has not started, and onUpdate never ends a spin until
     * beginSpin sets it.
     */
    private boolean spinning = false;
    private long spinStartTime = 0;
    
    /**
     * The info panel is 130 x 52. drawInfoPanel centres text within 118 pixels, which is 130 less
     * a 6-pixel margin on each side.
     */
    private int panelWidth = 130;
    private int panelHeight = 52;
    
    
    /**
     * Chooses a wheel from the table setting and picks an initial result, so the at-rest view has
     * labels and colours before any spin.
     */
    public RouletteScreen(ScreenManager host)
    {
        this.host = host;

        if (RouletteAssets.americanTable) {
            wheelType = 0;
        } else {
            wheelType = 1;
        }
         
        if (wheelType == 0) {
            wheelIndex = RouletteAssets.randomBelow(americanWheel.length);
        } else {
            wheelIndex = RouletteAssets.randomBelow(europeanWheel.length);
        }
        
        // Precompute the label values and the colours
        computeWheel();
    }
    
    
    /**
     * Loads only the chip images for the colours computed at this moment. Black slots have no
     * chip. If computeWheel later produces a different colour in a slot, loadResources must run
     * again before the result is drawn, or that chip image is null.
     */
    public final void loadResources()
    {
        // Load the images
        numericFont = new NumericFont("/roulette/fonts/rockwell_numeric", false);
        for (int i=0; i<wheelFrames.length; i++) {
            wheelFrames[i] = RouletteAssets.loadGameImage("/wheel"+i+".png");
        }
        wheelFrame = RouletteAssets.loadGameImage("/wheel_frame.png");
        if (prevColor == 0) { redChips[0] = RouletteAssets.loadGameImage("/red0.png"); }
        if (prevColor == 1) { greenChips[0] = RouletteAssets.loadGameImage("/green0.png"); }
        if (currentColor == 0) { redChips[1] = RouletteAssets.loadGameImage("/red1.png"); }
        if (currentColor == 1) { greenChips[1] = RouletteAssets.loadGameImage("/green1.png"); }
        if (nextColor == 0) { redChips[2] = RouletteAssets.loadGameImage("/red2.png"); }
        if (nextColor == 1) { greenChips[2] = RouletteAssets.loadGameImage("/green2.png"); }
        ballImage = RouletteAssets.loadGameImage("/ball.png");
    }
    
    
    /**
     * Clears every image reference so the collector can reclaim them. System.gc is only a request.
     */
    public final void unloadResources()
    {
        // Release the images
        for (int i=0; i<wheelFrames.length; i++) wheelFrames[i] = null;
        wheelFrame = null;
        for (int i=0; i<3; i++) {
            redChips[i] = null;
            greenChips[i] = null;
        }
        if (numericFont != null) numericFont.release();
        numericFont = null;
        ballImage = null;
        System.gc();
    }
    
    
    /**
     * Restarts the animation from the first frame each time the screen is shown.
     */
    public final void onShow()
    {
        frameIndex = 0;
        System.out.println("startNotify()");
    }
    
    
    /**
     * Rereads the table setting so a change made in Settings applies to the next spin. The result
     * is fixed here, before any animation. spinning stays true until beginSpin starts the timer
     * and the timeout passes.
     */
    public final void startSpin()
    {
        frameIndex = 0;
        spinning = true;
        wheelType = RouletteAssets.americanTable ? 0 : 1;
        
        // Generate a new random number
        if (wheelType == 0)
        {
            wheelIndex = RouletteAssets.randomBelow(americanWheel.length);
        }
        else
        {
            wheelIndex = RouletteAssets.randomBelow(europeanWheel.length);
        }
        
        // Precompute the label values and the colours
        computeWheel();
    }
    
    
    /**
     * Starts the spin sound and the timeout clock together, so the spin length is measured from
     * when the sound starts.
     */
    public final void beginSpin()
    {
        // Start the timer
        RouletteAssets.playSound("spin_short");
        spinStartTime = System.currentTimeMillis();
    }
    
    
    /**
     * Computes the labels and colours of the previous, current and next numbers.
     * Colours: 0 = red, 1 = green, 2 = black.
     */
    private void computeWheel()
    {
        // Neighbours wrap around the wheel. On the European wheel, index 0 (number 0) has slot 36
        // (number 26) before it and slot 1 (number 32) after it.
        if (wheelType == 1)
        {
            // European wheel
            currentIndex = wheelIndex;
            prevIndex = (currentIndex == 0) ? europeanWheel.length-1 : currentIndex - 1;
            nextIndex = (currentIndex == europeanWheel.length-1) ? 0 : currentIndex + 1;
            prevLabel = Integer.toString(europeanWheel[prevIndex]);
            currentLabel = Integer.toString(europeanWheel[currentIndex]);
            nextLabel = Integer.toString(europeanWheel[nextIndex]);
                    
            // Compute previous colour
            nextColor = currentColor = prevColor = 2;   // Black
            // 0 is green; otherwise an odd index is red and an even index is black.
            if (europeanWheel[prevIndex] == 0) {
                prevColor = 1;
            } else if (prevIndex % 2 == 1) {
                prevColor = 0;
            }
            
            // Compute current colour
            if (europeanWheel[currentIndex] == 0) {
                currentColor = 1;
            } else if (currentIndex % 2 == 1) {
                currentColor = 0;
            }
            
            // Compute next colour
            if (europeanWheel[nextIndex] == 0) {
                nextColor = 1;
            } else if (nextIndex % 2 == 1) {
                nextColor = 0;
            }
            
        }
        else
        {
            // U.S. wheel
            currentIndex = wheelIndex;
            prevIndex = (currentIndex == 0) ? americanWheel.length-1 : currentIndex - 1;
            nextIndex = (currentIndex == americanWheel.length-1) ? 0 : currentIndex + 1;
            prevLabel = Integer.toString(americanWheel[prevIndex]);
            currentLabel = Integer.toString(americanWheel[currentIndex]);
            nextLabel = Integer.toString(americanWheel[nextIndex]);
            
            // -1 is the table's code for 00, so its label is replaced rather than shown as "-1".
            if (americanWheel[prevIndex] == -1) prevLabel = "00";
            if (americanWheel[currentIndex] == -1) currentLabel = "00";
            if (americanWheel[nextIndex] == -1) nextLabel = "00";
                    
            // Compute previous colour
            nextColor = currentColor = prevColor = 2;   // Black
            // Both 0 and 00 are green. On this table, 00 is at index 0 and 0 is at index 19.
            if (americanWheel[prevIndex] == 0 || americanWheel[prevIndex] == -1) {
                prevColor = 1;
            } else if (prevIndex % 2 == 1) {
                prevColor = 0;
            }
            
            // Compute current colour
            if (americanWheel[currentIndex] == 0 || americanWheel[currentIndex] == -1) {
                currentColor = 1;
            } else if (currentIndex % 2 == 1) {
                currentColor = 0;
            }
            
            // Compute next colour
            if (americanWheel[nextIndex] == 0 || americanWheel[nextIndex] == -1) {
                nextColor = 1;
            } else if (nextIndex % 2 == 1) {
                nextColor = 0;
            }
        }
        
    }
    
    
    /**
     * While spinning, only the current animation frame is drawn. At rest, later draws cover
     * earlier ones, so the chips, labels, ball and panel must stay after the wheel images.
     */
    public final void renderFrame(Graphics g, int w, int h)
    {
        if (spinning)
        {
            // Render the current frame
            g.drawImage(wheelFrames[frameIndex], 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        else
        {
            // The wheel is at rest, so show the result
            // Draw the base wheel image
            g.drawImage(wheelFrames[0], 0, 0, Graphics.TOP | Graphics.LEFT);
            
            // Draw the overlay frame
            g.drawImage(wheelFrames[3], 0, 0, Graphics.TOP | Graphics.LEFT);

            //
            // Draw the grid texture in the background
            //
            for (int i=0; i<w; i+=RouletteAssets.mesh.getWidth()) {
                for (int j=0; j<h; j+=RouletteAssets.mesh.getHeight()) {
                    g.drawImage(RouletteAssets.mesh, i, j, Graphics.TOP | Graphics.LEFT);
                }
            }
            
            //
            // Draw the wheel chips onto the wheel
            //
            int drawX = (w-wheelFrame.getWidth()) / 2;
            int drawY = h-wheelFrame.getHeight()-20;
            g.drawImage(wheelFrame, drawX, drawY, Graphics.TOP | Graphics.LEFT);
            
            // Black (2) draws no chip image.
            if (prevColor == 0) {
                g.drawImage(redChips[0], drawX+chipOffsets[0][0], drawY+chipOffsets[0][1], Graphics.TOP|Graphics.LEFT);
            } else if (prevColor == 1) {
                g.drawImage(greenChips[0], drawX+chipOffsets[0][0], drawY+chipOffsets[0][1], Graphics.TOP|Graphics.LEFT);
            }
            if (currentColor == 0) {
                g.drawImage(redChips[1], drawX+chipOffsets[1][0], drawY+chipOffsets[1][1], Graphics.TOP|Graphics.LEFT);
            } else if (currentColor == 1) {
                g.drawImage(greenChips[1], drawX+chipOffsets[1][0], drawY+chipOffsets[1][1], Graphics.TOP|Graphics.LEFT);
            }
            if (nextColor == 0) {
                g.drawImage(redChips[2], drawX+chipOffsets[2][0], drawY+chipOffsets[2][1], Graphics.TOP|Graphics.LEFT);
            } else if (nextColor == 1) {
                g.drawImage(greenChips[2], drawX+chipOffsets[2][0], drawY+chipOffsets[2][1], Graphics.TOP|Graphics.LEFT);
            }
            
            // Draw the chip values
            numericFont.drawString(g, prevLabel, drawX+36-(numericFont.stringWidth(prevLabel)/2), drawY+32);
            numericFont.drawString(g, currentLabel, drawX+83-(numericFont.stringWidth(currentLabel)/2), drawY+27);
            numericFont.drawString(g, nextLabel, drawX+132-(numericFont.stringWidth(nextLabel)/2), drawY+32);
            
            // Draw the metal ball
            g.drawImage(ballImage, drawX+83-(ballImage.getWidth()/2), drawY + 55, Graphics.TOP | Graphics.LEFT);
            
            
            //
            // Display the next command
            //
            RouletteAssets.drawRight(g, "Continue");
            
            //
            // Display results panel
            //
            drawInfoPanel(g, describeResult());
        }
        
        // Display command
        RouletteAssets.drawLeft(g, "Menu");
    }
    
    
    /**
     * Draws a white panel with a raised border.
     */
    private static void drawBevelBox(Graphics g, int x, int y, int w, int h)
    {
        //
        // Draw boundary for info panel
        //
        g.setColor(0x000000);
        // The second rectangle, offset by one pixel, thickens the right and bottom edges into a
        // shadow. drawRect with width w covers w+1 pixels.
        g.drawRect(x, y, w, h);
        g.drawRect(x+1, y+1, w, h);
        
        g.setColor(0xffffff);
        g.fillRect(x+1, y+1, w-1, h-1);
        g.setColor(0xD9D9D9);
        g.drawLine(x+1, y+1, x+1+w-2, y+1);
        g.drawLine(x + 1, y + 1, x + 1, y + 1 + h - 2);
        g.setColor(0x666666);
        g.drawLine(x + 1 + w - 2, y + 1, x + 1 + w - 2, y + 1 + h - 2);
        g.drawLine(x + 1, y + 1 + h - 2, x + 1 + w - 2, y + 1 + h - 2);
    }
    
    
    /**
     * Centres the text in the 118-pixel area: a 60-pixel string starts at px + 6 + 29. The shadow
     * is drawn first, one pixel down and right.
     */
    private void drawInfoPanel(Graphics g, String txt)
    {
        // Centre the text, with a drop shadow, within the panel's 118-pixel text area
        int px = (getWidth() - panelWidth) / 2;
        drawBevelBox(g, px, 35, panelWidth, panelHeight);
        int tx = px + 6;
        tx += (118 - RouletteAssets.mainFont.stringWidth(txt)) / 2;
        RouletteAssets.mainFont.drawString(g, txt, tx+1, 53);
        RouletteAssets.mainFont.drawString(g, txt, tx, 52);
    }
    
    
    /**
     * A spin ends 3900 ms after beginSpin when sound is on, or 3500 ms otherwise.
     */
    public final void onUpdate()
    {
        long now = System.currentTimeMillis();
        
        // Stop spinning once the spin time has passed (longer when the sound is on)
        if (spinning)
        {
            if (spinStartTime > 0)
            {
                if (RouletteAssets.soundEnabled)
                {
                    if (now - spinStartTime > 3900L)
                    {
                        spinning = false;
                        spinStartTime = 0;
                    }
                }
                else if (now - spinStartTime > 3500L) {
                    spinning = false;
                    spinStartTime = 0;
                }
                
            }
        }
        
        // Progress the frame counter
        frameIndex++;
        // Wraps at length-1, so the spin cycles through frames 0, 1 and 2. Frame 3 is used only as
        // the at-rest overlay.
        if (frameIndex == wheelFrames.length-1) frameIndex = 0;
    }
    
    
    /**
     * Returns the spin result.
     */
    public final int getCurrentNumber()
    {
        // Returns 0 to 36, or -1 for 00.
        if (wheelType == 1) {
            return europeanWheel[currentIndex];
        } else {
            return americanWheel[currentIndex];
        }
    }
    
    
    /**
     * Returns a text description of the spin result.
     */
    public final String describeResult()
    {
        // Builds text such as "17 Black Odd" or "00 Green". Neither 0 nor 00 gets an odd/even
        // word, because only numbers above 0 do.
        int num = getCurrentNumber();
        String infoText = "";
        if (num == -1) {
            infoText += "00 ";
        } else {
            infoText += num+" ";
        }
        
        if (currentColor == 0) {
            infoText += "Red";
        } else if (currentColor == 1) {
            infoText += "Green";
        } else {
            infoText += "Black";
        }
        if (num > 0)
        {
            if (num % 2 == 0) {
                infoText += " Even";
            } else {
                infoText += " Odd";
            }
        }
        return infoText;
    }
    
    
    /**
     * Command 1 opens the menu at any time. Command 2 returns to the table only once the wheel is
     * at rest.
     */
    public final void onCommand(int keyCode, int gameAction, int command)
    {
        if (command == 1)
        {
            host.showMenu();
            return;
        }
        if (!spinning && command == 2)
        {
            host.showGame();
            return;
        }
    }
    
}
