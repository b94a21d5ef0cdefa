package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The start: the splash, its choice of game, and Exit.
 */
public class StartTest
{
	@Test
	public void splashLaunchesTheChosenGameAndExitEndsTheMidlet() throws Exception
	{
		Phone.start();
		Phone.press(Phone.SELECT); // leaves the Sample Studio splash, craps chosen
		Phone.press(Phone.DOWN); // roulette
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor(RouletteMenuScreen.class);

		// Exit from the roulette menu returns to the splash's choice, whose Exit ends the MIDlet.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.waitFor(SplashScreen.class);
		Phone.press(Phone.RIGHT_SOFT);
		// Exit leaves no screen to wait for, so a fixed pause lets the press take effect before
		// the context is checked.
		Thread.sleep(300);
		assertNull(MIDletBridge.getMIDletContext(Phone.midlet));
	}
}
