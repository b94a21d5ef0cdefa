package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * This class constantly updates and repaints the currently displayed
 * GameCanvas at a fixed frame delay.
 * 
 * This class uses the currently active canvas and needs to be able to
 * access the display.
 */

public final class RepaintThread extends Thread {

    private Display display;
    
    private Displayable current = null;
    
    /**
     * Target frame period in milliseconds: 40 ms is about 25 frames per second.
     */
    private int frameDelay = 40;
    
    /**
     * Volatile so that halt called from another thread is seen by the loop.
     */
    private volatile boolean stopped = false;

    /** When set, the frame timing is only recalculated every defaultFrames frames. */
    private boolean adaptive = false;
    
    private int frameCounter = 0;
    
    /**
     * In adaptive mode, one computed sleep time is reused for this many frames.
     */
    private int defaultFrames = 40;
    private long sleepTime = 0;

    public static long lastFrameTime = 0;

    
    /** Starts the repaint thread with the current display. */
    public RepaintThread(Display display) {
        this.display = display;
    }

    
    /** The main entry point for the repaint thread. */
    public final void run() {
        long timespent = 0;
        frameCounter = 0;
        
        // Stay in the thread until stopped.
        while (!stopped) {
            // Exceptions are swallowed so that one failing frame does not end the thread.
            try {
                
                // Get the current time.
                if (!adaptive || frameCounter == 0) {
                    // In adaptive mode, the start time is taken only on frames that recompute the
                    // sleep.
                    lastFrameTime = System.currentTimeMillis();
                }
                                
                // Call the repaint method on the current displayed canvas only.
                current = display.getCurrent();
                if (current != null && current instanceof GameCanvas) {
                    
                    // Initialize the canvas.
                    if (!((GameCanvas) current).shown) {
                        ((GameCanvas) current).showNotify();
                        // This frame reuses the old sleep time. The decrement to 0 makes the next
                        // frame measure again.
                        frameCounter = 1;
                    }
                    
                    // Update the current view.
                    ((GameCanvas)current).onUpdate();
                    
                    // Execute the repaint method.
                    ((GameCanvas)current).frameDrawn = false;
                    ((GameCanvas)current).repaint();
                    
                    // Forces the paint to run now, so frameDrawn is set before the wait below.
                    if (!GameCanvas.useServiceRepaints) {
                        ((GameCanvas)current).serviceRepaints();
                    }
                    
                    // Wait for the frame to complete or for frames to be missed.
                    for (int i = 0; i < 7; i++) {
                        // Waits at most 7 x 5 = 35 ms for paint; after that the frame counts as
                        // missed and the loop moves on.
                        if (!((GameCanvas)current).frameDrawn) {
                            Thread.sleep(5);
                        } else {
                            break;
                        }
                    }
                    ((GameCanvas)current).frameDrawn = true;
                    
                    // Calculate the time to pause at.
                    if (!adaptive || frameCounter == 0) {
                        
                        // Calculate the appropriate pause period.
                        timespent = System.currentTimeMillis() - lastFrameTime;
                        // A 15 ms frame sleeps 25 ms. A frame of 40 ms or more does not sleep.
                        if (timespent < frameDelay) {
                            sleepTime = frameDelay - timespent;
                        } else {
                            sleepTime = 0;
                        }
                        // Restarts the countdown, so the next recalculation comes defaultFrames
                        // frames later.
                        frameCounter = defaultFrames;
                    } else {
                        frameCounter--;
                    }
                    
                    // Wait to the next frame.
                    try {
                        Thread.sleep(sleepTime);
                    } catch (Exception ex) {}
                    
                } else {
                    try {
                        // Screens that are not a GameCanvas are only polled, once per frame delay.
                        Thread.sleep(frameDelay);
                    } catch (Exception ex) {}
                }
            } catch (Exception ex) {
            }
        }
    }


    /** Stops the repaint cycle. */
    public final void halt() {
        // The loop exits only after finishing its current iteration.
        stopped = true;
    }
    
}
