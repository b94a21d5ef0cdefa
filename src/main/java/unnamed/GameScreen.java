package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The roulette table screen.
 */
public final class GameScreen extends GameCanvas
{
    private ScreenManager manager;

    public GameScreen(ScreenManager manager)
    {
        this.manager = manager;
    }

    public final void init()
    {
    }

    public final boolean hasSession()
    {
        return false;
    }

    public final void clear()
    {
    }

    public final void resume()
    {
    }

    public final void setResult(int number, String description)
    {
    }

    public final void save()
    {
    }

    public final void renderFrame(Graphics g, int w, int h)
    {
    }
}
