package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The craps table screen.
 */
public final class CrapsTable extends GameCanvas
{
    private GameManager manager;

    public CrapsTable(GameManager manager)
    {
        this.manager = manager;
    }

    public final void loadCash()
    {
    }

    public final void start()
    {
    }

    public final void newGame()
    {
    }

    public final void release()
    {
    }

    public final void save()
    {
    }

    public final void renderFrame(Graphics g, int w, int h)
    {
    }
}
