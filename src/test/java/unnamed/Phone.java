package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Casino Tables in MicroEmulator's headless host and drives it with the phone's keys.
 * One MIDlet a JVM: the build forks a JVM per test class.
 */
public final class Phone
{
	/**
	 * Key codes passed to keyPressed for soft keys, select and arrows; digits, * and # use the
	 * Canvas constants.
	 */
	public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, SELECT = -5, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;

	public static MIDlet midlet;

	/** Starts the MIDlet and waits for the Sample Studio splash. */
	public static void start() throws Exception
	{
		// The record stores live in memory, so each forked JVM starts with none saved.
		Headless.main(new String[] { "--appclassloader", "system", "--rms", "memory", "net.ixtalio.casinotables.CasinoTables" });
		// Up to 500 × 10 ms = 5 s for the MIDlet; waitFor allows 1000 × 10 ms = 10 s.
		for (int i = 0; i < 500 && (midlet = MIDletBridge.getCurrentMIDlet()) == null; i++)
			Thread.sleep(10);
		waitFor(SplashScreen.class);
	}

	public static Displayable current()
	{
		return Display.getDisplay(midlet).getCurrent();
	}

	/** Waits until a screen of this class is shown and returns it. */
	public static Object waitFor(Class screen) throws Exception
	{
		for (int i = 0; i < 1000; i++)
		{
			if (screen.isInstance(current()))
				return current();
			Thread.sleep(10);
		}
		throw new AssertionError("not shown: " + screen.getName() + ", shown: " + current());
	}

	/** Presses and releases a key on the shown screen, then gives it two frames. */
	public static void press(int keyCode) throws Exception
	{
		GameCanvas canvas = (GameCanvas) current();
		// Runs on the test thread; the 100 ms pause lets the frames act on the key before the next
		// step.
		canvas.keyPressed(keyCode);
		canvas.keyReleased(keyCode);
		Thread.sleep(100);
	}

	/** Opens a game from the splash: 1 craps, 2 roulette. */
	public static void launch(int game) throws Exception
	{
		press(SELECT);
		if (game == 2)
			press(DOWN);
		press(LEFT_SOFT);
	}

	/** Holds a key down for a while, then releases it. */
	public static void hold(int keyCode, long millis) throws Exception
	{
		GameCanvas canvas = (GameCanvas) current();
		canvas.keyPressed(keyCode);
		Thread.sleep(millis);
		canvas.keyReleased(keyCode);
	}

	/** Draws the shown screen once, so that a fault in drawing it fails the test. */
	public static void render()
	{
		Image frame = Image.createImage(176, 220);
		((GameCanvas) current()).renderFrame(frame.getGraphics(), 176, 220);
	}

	/** Reads a field that the program keeps to itself. */
	public static Object field(Object owner, String name) throws Exception
	{
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** From a menu's help list, opens each topic in turn, scrolls it, draws it and closes it, then goes back. */
	public static void readEachHelpTopic(GameCanvas menu, int topics) throws Exception
	{
		for (int topic = 0; topic < topics; topic++)
		{
			// Each Down moves one topic, so the highlighted topic must match the loop's count.
			org.junit.Assert.assertEquals(Integer.valueOf(topic), field(menu, "helpIndex"));
			press(SELECT);
			String[] lines = (String[]) field(menu, "helpLines");
			org.junit.Assert.assertTrue(lines.length > 3);
			hold(DOWN, 300);
			// Holding Down 300 ms must scroll text longer than 12 lines and leave shorter text at
			// 0.
			org.junit.Assert.assertEquals(lines.length > 12, ((Integer) field(menu, "scrollOffset")).intValue() > 0);
			render();
			press(RIGHT_SOFT);
			press(DOWN);
		}
		press(RIGHT_SOFT);
	}

	/** Waits until a field of a screen holds the value, as a frame updates it. */
	public static void waitUntil(Object owner, String name, Object value) throws Exception
	{
		// Compared as text, so null matches a null field; after 10 s it returns without failing.
		for (int i = 0; i < 1000 && !String.valueOf(value).equals(String.valueOf(field(owner, name))); i++)
			Thread.sleep(10);
	}
}
