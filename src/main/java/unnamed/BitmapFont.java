package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The text font: a bitmap font for the printable ASCII characters.
 * It reads the files NumericFont reads: a PNG sheet holding one line of glyphs, '!' to '~',
 * and a .dat file (blank and '#' lines skipped, '$key=value' settings, then one line of
 * comma-separated glyph widths). Spaces are not in the sheet, they all have the same width.
 */
public final class BitmapFont {
    /**
     * Glyph index is the character minus '!', so '!' is 0 and '~' is 93, giving arrays of 94.
     */
    private static final int FIRST_GLYPH = '!';
    private Image fontSheet; // Single PNG containing all glyphs
    private int[] glyphWidths = new int['~' - FIRST_GLYPH + 1]; // Width of each glyph, read from the dat file
    private int[] glyphOffsets = new int['~' - FIRST_GLYPH + 1]; // Offset of each glyph in the font sheet
    private int spaceWidth = 4; // All space characters have the same width
    private int charSpacing = 1; // Gap added after each rendered glyph
    private int pngCharSpacing = 1; // Gap between glyphs in the font sheet
    public int lineHeight = 0; // Height of the font sheet, which holds a single line of glyphs

    /*
    * Loads a bitmap font.
    * param fontName the full file path up to but not including .png and .dat (e.g. "/fonts/komik_12pt")
    */
    public BitmapFont(String fontName) {
        try {
            fontSheet = Image.createImage(fontName + ".png");
        }
        catch (Exception exception) {
            System.out.println("Unable to load font resource: " + fontName + ".png");
            // With no sheet every width stays 0, so no glyph is ever drawn, yet each printable
            // character still measures charSpacing.
            return;
        }

        lineHeight = fontSheet.getHeight();

        // Skip blank lines and comments, parsing settings on the way, up to the widths
        String data = readResource(fontName + ".dat");
        int start = 0;

        // A missing or empty .dat gives "", so the loop never runs and all widths stay 0.
        while (start < data.length()) {
            int end = data.indexOf('\n', start);
            if (end < 0) {
                end = data.length();
            }

            String line = data.substring(start, end).trim();
            start = end + 1;

            // Settings take effect as they are met, so png_character_spacing must come before the
            // widths line to change the offsets.
            if (line.startsWith("$")) {
                parseSetting(line.substring(1));
            }
            else if (line.length() > 0 && !line.startsWith("#")) {
                parseWidths(line);
                // Only the first widths line is read; anything after it, settings included, is
                // ignored.
                return;
            }
        }
    }


    /*
    * Parses a '$key=value' setting of the glyph data file
    */
    private void parseSetting(String setting) {
        // A setting without '=' gives sep -1, so substring throws and only the warning is printed.
        // Unknown keys are ignored, and keys match regardless of case.
        int sep = setting.indexOf('=');

        try {
            String key = setting.substring(0, sep).toLowerCase().trim();
            int value = Integer.parseInt(setting.substring(sep + 1).trim());

            if (key.equals("png_character_spacing")) {
                pngCharSpacing = value;
            }
            else if (key.equals("font_spacing")) {
                charSpacing = value;
            }
        }
        catch (Exception e) {
            System.out.println("Warning: Invalid setting $" + setting);
        }
    }


    /*
    * Stores the comma-separated glyph widths and the offsets of the glyphs in the sheet
    */
    private void parseWidths(String line) {
        int offset = 0;
        int from = 0;

        // Fewer widths than glyphs leaves the rest at 0, so they are not drawn. Extra widths are
        // ignored. A width that is not a number throws out of the constructor.
        for (int index = 0; index < glyphWidths.length && from < line.length(); index++) {
            int comma = line.indexOf(',', from);
            if (comma < 0) {
                comma = line.length();
            }

            glyphWidths[index] = Integer.parseInt(line.substring(from, comma).trim());
            glyphOffsets[index] = offset;
            // Widths 5,3 with a sheet spacing of 1 give offsets 0 and 6.
            offset += glyphWidths[index] + pngCharSpacing;
            from = comma + 1;
        }
    }


    /*
    * Width of a character on the display, the gap after it included
    */
    private int charWidth(char character) {
        // A space's width already includes its gap. Any other character outside '!'..'~', such as
        // a tab, measures 0.
        if (character == ' ') {
            return spaceWidth;
        }

        int glyph = character - FIRST_GLYPH;

        if (glyph < 0 || glyph >= glyphWidths.length) {
            return 0;
        }

        return glyphWidths[glyph] + charSpacing;
    }


    public final void drawString(Graphics g, String text, int x, int y) {
        for (int i = 0; i < text.length(); i++) {
            int glyph = text.charAt(i) - FIRST_GLYPH;

            // Characters outside the sheet, or with width 0, are skipped but still advance by
            // charWidth.
            if (glyph >= 0 && glyph < glyphWidths.length && glyphWidths[glyph] > 0) {
                g.drawRegion(fontSheet, glyphOffsets[glyph], 0, glyphWidths[glyph], lineHeight, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
            }

            x += charWidth(text.charAt(i));
        }
    }


    /** Draws the text with its right edge at x */
    public final void drawStringRight(Graphics g, String text, int x, int y) {
        // The measured width includes the gap after the last glyph, so that glyph ends charSpacing
        // pixels left of x.
        drawString(g, text, x - stringWidth(text), y);
    }


    /*
    * Measure how wide the string is in pixels
    */
    public final int stringWidth(String text) {
        int width = 0;

        for (int i = 0; i < text.length(); i++) {
            width += charWidth(text.charAt(i));
        }

        return width;
    }


    /*
    * Applies word wrap to a text.
    * The text's own line breaks are kept, and a word wider than the width is broken over several lines
    * param width the number of pixels to word wrap at
    * returns the lines
    */
    public final String[] wrapText(String text, int width) {
        Vector lines = new Vector();
        int start = 0;

        // A trailing '\n' adds no line, "\n\n" adds an empty one, and empty text gives an empty
        // array.
        while (start < text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }

            wrapParagraph(text.substring(start, end), width, lines);
            start = end + 1;
        }

        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }


    private void wrapParagraph(String paragraph, int width, Vector lines) {
        String line = "";
        int start = 0;

        // An empty paragraph adds one empty line. Repeated spaces give empty words, which keep
        // their spaces in the line.
        while (start < paragraph.length()) {
            int end = paragraph.indexOf(' ', start);
            if (end < 0) {
                end = paragraph.length();
            }

            String word = paragraph.substring(start, end);
            start = end + 1;

            String joined = (line.length() == 0) ? word : line + " " + word;
            if (stringWidth(joined) <= width) {
                line = joined;
                continue;
            }

            if (line.length() > 0) {
                lines.addElement(line);
            }

            // Break a word wider than the whole line
            while (word.length() > 1 && stringWidth(word) > width) {
                int cut = word.length() - 1;
                // Finds the longest prefix that fits, but at least one character.
                while (cut > 1 && stringWidth(word.substring(0, cut)) > width) {
                    cut--;
                }

                lines.addElement(word.substring(0, cut));
                word = word.substring(cut);
            }

            // The rest of the broken word starts the next line, so later words can still join it.
            line = word;
        }

        lines.addElement(line);
    }


    /*
    * Reads all text from a resource - DO NOT use with large files!
    */
    private String readResource(String path) {
        StringBuffer sb = new StringBuffer();

        try {
            InputStream is = getClass().getResourceAsStream(path);

            if (is != null) {
                // Each byte becomes one char, so bytes map to ISO-8859-1 and multi-byte UTF-8 is
                // not decoded.
                for (int i; (i = is.read()) != -1;) {
                    sb.append((char) i);
                }

                is.close();
            }
        }
        catch (Exception e) {
            // On a read error, whatever was read before it is returned. A missing resource gives
            // "" with no message.
            System.out.println("Unable to load text resource: " + path);
        }

        return sb.toString();
    }


    public final void release() {
        fontSheet = null;
    }
}
