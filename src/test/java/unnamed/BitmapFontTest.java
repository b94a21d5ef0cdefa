package unnamed;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The text font's measuring and wrapping, on the komik_12pt sheet and widths.
 */
public class BitmapFontTest
{
	private static BitmapFont font;

	@BeforeClass
	public static void load() throws Exception
	{
		Phone.start();
		font = new BitmapFont("/fonts/komik_12pt");
	}

	@Test
	public void measuresGlyphsAndSpacesFromTheDatFile()
	{
		// 'A' 6, 'i' 2, each with a 1 pixel gap; a space 4; the sheet's height is the line height
		assertEquals(7 + 3 + 4 + 7, font.stringWidth("Ai A"));
		// The line height is the sheet's height, not a glyph's width.
		assertEquals(14, font.lineHeight);
	}

	@Test
	public void wrapsWordsAtTheWidthAndKeepsTheTextsLineBreaks()
	{
		// "AAAAAA" is 6 × 7 = 42 wide, over 30, so a word wider than the line is cut after the
		// glyphs that fit: 4 × 7 = 28. "\n\n" gives the blank line between.
		String[] lines = font.wrapText("AA AA AA\n\nAAAAAA", 30);
		// "AA AA" is 14 + 4 + 14 = 32 wide: the second word goes to the next line
		assertArrayEquals(new String[] { "AA", "AA", "AA", "", "AAAA", "AA" }, lines);
		assertEquals(2, font.wrapText("AA\nAA\n", 100).length); // a closing line break adds no line
	}
}
