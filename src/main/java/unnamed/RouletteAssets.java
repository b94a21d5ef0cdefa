package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the roulette game's settings, fonts, images and random source as static state. Fonts and
 * mesh exist only between loadAssets and unloadAssets.
 */
public final class RouletteAssets {
    /** Enable this to print log messages */
    public static boolean logEnabled = true;

    public static int startingCash = 1000;
    
    public static boolean americanTable = true;

    public static boolean noSplitBets = false;

    /** Utilities */
    private static Random random = new Random();


    public static boolean soundEnabled = false;
    public static int volume = 100;
    public static String soundExtension = "mmf";
    public static String soundMimeType = "audio/x-smaf";
    public static String soundPath = "/roulette/sounds/";

    public static BitmapFont mainFont;
    public static BitmapFont disabledFont;
    public static BitmapFont thinFont;

    public static Image background;
    public static Image mesh; // Mesh overlay image


    /**
     * Returns a random int whose value is between 0 (inclusive) and the bound value (exclusive)
     */
    public static int randomBelow(int bound) {
        // Bound zero returns 0 here, because % would throw ArithmeticException.
        if (bound == 0) {
            logMessage("Sanity check " + bound);
            return 0;
        }
        else {
            // The remainder takes the sign of nextInt(), so abs keeps the result non-negative. For
            // example, -17 % 5 is -2, which gives 2. A negative bound yields 0 to |bound|-1.
            return Math.abs(random.nextInt() % bound);
        }
    }


    /**
     * Must run before drawLeft or drawRight, because they use mainFont without a null check.
     */
    public static void loadAssets() {
        // Load fonts
        mainFont = new BitmapFont("/fonts/komik_12pt");
        disabledFont = new BitmapFont("/fonts/komik_disabled_12pt");
        thinFont = new BitmapFont("/fonts/komik_thin_11pt");

        // Pick the mesh image that suits the device's alpha support
        if (FeatureSettings.noAlphaEffects) {
            mesh = RouletteAssets.loadImage("/mesh.png");
            return;
        }

        // A load failure leaves mesh null instead of throwing.
        mesh = RouletteAssets.loadImage("/mesh_alpha4.png");
    }


    /**
     * The null checks let this run twice, or before loadAssets, without failing.
     */
    public static void unloadAssets() {
        if (mainFont != null) {
            mainFont.release();
        }
        mainFont = null;

        if (disabledFont != null) {
            disabledFont.release();
        }
        disabledFont = null;

        if (thinFont != null) {
            thinFont.release();
        }
        thinFont = null;

        // Release the images
        mesh = null;
        background = null;

        System.gc();
    }


    public static void loadBackground() {
        background = RouletteAssets.loadGameImage("/bg.png");
    }


    public static void unloadBackground() {
        background = null;
        System.gc();
    }


    /**
     * Load a content image from the roulette folder
     * @param filePath name of the asset (e.g. /bg.png)
     * @return image object or null if nothing was loaded
     */
    public static Image loadGameImage(String filePath)
    {
        Image image = null;
        
        try {
            // "/bg.png" opens "/roulette/bg.png". On failure null is returned.
            image = Image.createImage("/roulette" + filePath);
        }
        catch (Exception exception) {
            logMessage("Unable to load image: " + filePath);
        }

        return image;
    }


    /**
     * Load a content image
     * @param filePath full path of the asset (e.g. /mesh.png)
     * @return image object or null if nothing was loaded
     */
    public static Image loadImage(String filePath)
    {
        Image image = null;

        try {
            image = Image.createImage(filePath);
        }
        catch (Exception exception) {
            logMessage("Unable to load image: " + filePath);
        }

        return image;
    }


    /** Draws a label along the left of the display */
    public static void drawLeft(final Graphics g, String message) {
        // With screenHeight 320 and lineHeight 16, y is 303, one pixel above the bottom.
        mainFont.drawString(g, message, 3, GameCanvas.screenHeight-mainFont.lineHeight-1);
    }


    /** Draws a label along the right of the display */
    public static void drawRight(final Graphics g, String message) {
        // A screenWidth of 240 and a 50-pixel message give x 187, a 3-pixel right margin.
        mainFont.drawString(g, message, GameCanvas.screenWidth-3-mainFont.stringWidth(message), GameCanvas.screenHeight-mainFont.lineHeight-1);
    }


    /** Pass the base filename (without extension) - will be played only once */
    public static void playSound(final String filename)
    {
        playFile(filename + "." + soundExtension, RouletteAssets.soundMimeType, 1);
    }


    /**
     * Plays a sound file from the sound path
     * @param repeats number of times to play
     */
    private static void playFile(final String filename, final String mimetype, int repeats) {
        if (soundEnabled == false) {
            return;
        }

        try {
            System.out.println("Playing " + RouletteAssets.soundPath + filename + " (" + mimetype + ") @ " + System.currentTimeMillis());
            // Errors are caught so playback failures do not reach the caller. They print
            // regardless of logEnabled.
            FeatureSettings.engine.play(RouletteAssets.soundPath + filename, mimetype, repeats);
        }
        catch (Exception e) {
            System.out.println("Unable to play " + filename);
        }
    }


    /**
     * Set the volume for the game; zero turns sound off
     */
    public static void setVolume(int value) {
        // Zero turns sound off without passing the level to the engine, so the engine keeps its
        // previous level.
        if (value == 0) {
            soundEnabled = false;
            FeatureSettings.engine.volumeEnabled = false;
        } else {
            soundEnabled = true;
            FeatureSettings.engine.volumeEnabled = true;
            FeatureSettings.engine.setVolume(value);
        }
    }


    /**
     * Prints a message when logging is enabled
     */
    private static void logMessage(String message)
    {
        if (logEnabled) {
            System.out.println(message);
        }
    }
}
