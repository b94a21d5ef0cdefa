package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The craps menu.
 */
public final class MenuScreen extends GameCanvas
{
    private GameManager manager;

    public MenuScreen(GameManager manager)
    {
        this.manager = manager;
    }

    public final void init()
    {
    }

    public final void start()
    {
    }

    public final void stop()
    {
    }

    public final void renderFrame(Graphics g, int w, int h)
    {
    }
}
