package unnamed;

/**
 * Counts down a number of frames.
 * Use tick() to step the timer forward.
 */
public final class Countdown 
{
    public String label = "";
    private int remaining = 0;

    /**
     * Constructor.
     * @param label the label of this timer.
     * @param frames the amount of frames to count down from.
     */
    public Countdown(CrapsTable parent, String label, int frames) 
    {
        this.label = label;
        // Zero frames makes the timer expired immediately.
        this.remaining = frames;
    }

    /**
     * Call to step this timer forward one frame.
     */
    public final void tick() 
    {
        remaining--;
    }

    /**
     * Checks if the timer has reached zero.
     */
    public final boolean isExpired() 
    {
        // Only an exact zero counts as expired. Ticking past zero goes negative and this returns
        // false.
        if (remaining == 0) 
        {
            return true;
        }
        return false;
    }

    /**
     * @return the label of this timer.
     */
    public final String toString() 
    {
        return label;
    }
}
