package unnamed;

/**
 * Describes a moving animation. The animation keeps track of the current position, start and end positions,
 * duration and elapsed frames of an animation.
 */
public final class Animator 
{
    public int x;
    public int y;
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public int duration;
    public int elapsed;
    public int delay = 0;
    public int id = 0;

    /**
     * Constructor.
     * @param id the id of the animation.
     */
    public Animator(CrapsTable parent, int id, int startX, int startY, int endX, int endY, int duration, int delay) 
    {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.x = startX;
        this.y = startY;
        this.delay = delay;
        this.duration = duration;
        this.id = id;
        elapsed = 0;
    }

    /**
     * Advances the animation by one frame.
     */
    public final void step() 
    {
        // Positions are interpolated with integer maths: the per-frame step is scaled by 100 to
        // keep two decimals. Example: 0 to 10 over 3 frames gives 333, so x is 0, 3, 6, then 10.
        x = startX + elapsed * ((endX - startX) * 100 / duration) / 100;
        y = startY + elapsed * ((endY - startY) * 100 / duration) / 100;
        elapsed++;
        // Truncation can stop short of the target, so the last frame snaps to the exact end.
        if (elapsed == duration) 
        {
            x = endX;
            y = endY;
        }
    }
}
