package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the craps game's settings, fonts and images as static state shared by every screen. Fonts
 * and mesh exist only between loadAssets and unloadAssets.
 */
public final class CrapsAssets {
    /** Enable this to print log messages */
    public static boolean logEnabled = true;

    public static boolean showBetInfo = true;

    public static int startingCash = 1000;

    public static int betAmount = 10;

    public static boolean showTutorial = true;

    public static boolean showWinnings = true;

    public static boolean soundEnabled = false;
    public static int volume = 100;
    public static String soundExtension = "mmf";
    public static String soundMimeType = "audio/x-smaf";
    public static String soundPath = "/craps/sounds/";

    public static BitmapFont mainFont;
    public static BitmapFont disabledFont;
    public static BitmapFont thinFont;

    public static Image background;
    public static Image mesh; // Mesh overlay image


    /** Key codes that isIgnoredKey reports as ignored */
    public static final int[] ignoredCodes = {-8};

    /**
     * Returns true only for codes listed in ignoredCodes. Every other code returns false.
     */
    public static boolean isIgnoredKey(int keyCode) {
        if (ignoredCodes != null) {
            for (int i=0; i<ignoredCodes.length; i++) {
                if (keyCode == ignoredCodes[i]) {
                    return true;
                }
            }
        }

        return false;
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
            mesh = CrapsAssets.loadImage("/mesh.png");
            return;
        }

        // A load failure leaves mesh null instead of throwing, so mesh may be null after this
        // call.
        mesh = CrapsAssets.loadImage("/mesh_alpha4.png");
    }


    /**
     * Each font is released before its reference is dropped. The null checks let this run twice,
     * or before loadAssets, without failing.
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

        // Runs only after every reference above is cleared, so the fonts and images can be
        // reclaimed.
        System.gc();
    }


    public static void loadBackground() {
        background = CrapsAssets.loadGameImage("/bg.png");
    }


    public static void unloadBackground() {
        background = null;
        System.gc();
    }


    /**
     * Load a content image from the craps folder
     * @param filePath name of the asset (e.g. /bg.png)
     * @return image object or null if nothing was loaded
     */
    public static Image loadGameImage(String filePath)
    {
        Image image = null;
        
        try {
            // Prefixes the game folder, so "/bg.png" opens "/craps/bg.png". On failure null is
            // returned and background stays null.
            image = Image.createImage("/craps" + filePath);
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
        // The text sits one pixel above the bottom edge. With screenHeight 320 and lineHeight 16,
        // y is 303.
        mainFont.drawString(g, message, 3, GameCanvas.screenHeight-mainFont.lineHeight-1);
    }


    /** Draws a label along the right of the display */
    public static void drawRight(final Graphics g, String message) {
        // Right-aligns with the same 3-pixel margin as drawLeft. A screenWidth of 240 and a
        // 50-pixel message give x 187.
        mainFont.drawString(g, message, GameCanvas.screenWidth-3-mainFont.stringWidth(message), GameCanvas.screenHeight-mainFont.lineHeight-1);
    }


    /** Pass the base filename (without extension) - will be played only once */
    public static void playSound(final String filename)
    {
        // With the defaults, "win" ends up as "/craps/sounds/win.mmf" once playFile adds
        // soundPath.
        playFile(filename + "." + soundExtension, CrapsAssets.soundMimeType, 1);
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
            System.out.println("Playing " + CrapsAssets.soundPath + filename + " (" + mimetype + ") @ " + System.currentTimeMillis());
            // Failures are caught here so they do not reach the caller. They print even when
            // logEnabled is false.
            FeatureSettings.engine.play(CrapsAssets.soundPath + filename, mimetype, repeats);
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
        // previous level. Any other value turns sound back on.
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
