package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * This screen is displayed whenever there is a delay in starting a thread,
 * e.g. while loading resources.
 */
public final class LoadingScreen extends GameCanvas
{

	//Nothing to update on the loading screen.
	public final void onUpdate()
	{
		;
	}

	/**
	 * repaints the screen to display the "Loading..." text
	 * for the period of the delay.
	 */
	public final void renderFrame(Graphics g, int screenWidth, int screenHeight)
	{
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		g.setFont(f);
		g.setColor(0xFFFFFF);
		String loadingText = "Loading ...";
		// Halving with >>1 centres the text: on a 176-wide screen with a 60-pixel string, x = (176
		// - 60) >> 1 = 58.
		g.drawString(loadingText, (screenWidth - f.stringWidth(loadingText)) >> 1,
			(screenHeight - f.getHeight()) >> 1, Graphics.TOP | Graphics.LEFT);
	}
}
