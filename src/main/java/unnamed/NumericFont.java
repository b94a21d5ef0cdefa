package unnamed;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font with 15 glyphs in one sheet row: digits 0 to 9 at indexes 0 to 9, then ':' at 10,
 * '.' at 11, ',' at 12, '-' at 13 and '+' at 14. The sheet must hold them in that order.
 */
public final class NumericFont {
    private Image fontSheet; // Single PNG containing all glyphs
    private int[] glyphWidths; // Width of each glyph, read from the dat file
    private int[] glyphOffsets; // Offset to find character glyph in the tileset
    private Image[] glyphImages; // For extracted character glyphs
    private int lineHeight; // Height of the font sheet, which holds a single line of glyphs
    private int spaceWidth = 4; // All space characters are initialised with the same width
    private int charSpacing = 1; // Gap added after each rendered glyph
    private int pngCharSpacing = 1; // Gap between glyphs in the font sheet
    private int visibleTop = 0; // Use these to exclude chars that aren't within the font view
    private int maxX = 1000;
    private int visibleHeight = 1000;
    private boolean useGlyphImages = false; // Draw from glyph images extracted at load time
    private boolean debug = false;

    /*
    * Loads a bitmap font.
    * Requires a PNG bitmap font file AND a corresponding DAT definition file
    * param fontName the full file path up to but not including .png and .dat (e.g. "directory/fontname"). If there is no "/" at the start it will be added
    */
    public NumericFont(String fontName, boolean isAdvancedImg) {
        String pngFileName = fontName + ".png";

        // Ensure we have a path
        if (!pngFileName.startsWith("/")) {
            pngFileName = "/" + pngFileName;
        }

        String datFileName = fontName + ".dat";

        // Ensure we have a path
        if (!datFileName.startsWith("/")) {
            datFileName = "/" + datFileName;
        }

        useGlyphImages = isAdvancedImg;

        if (debug) {
            if (useGlyphImages) {
                System.out.println("Using Advanced Image Processing");
            }
            else {
                System.out.println("Using standard image processing");
            }
        }

        loadFont(pngFileName, datFileName);
    }


    /*
    * Loads the font sheet and its definition file.
    * Requires a PNG bitmap font file AND a comma separated file of character widths that defines each character. The png MUST NOT contain more than one line of text
    */
    private void loadFont(String pngFileName, String datFileName) {
        if (debug) {
            System.out.println("Loading font " + pngFileName + " ...");
        }

        try {
            fontSheet = Image.createImage(pngFileName);
        }
        catch (Exception exception) {
            System.out.println("Unable to load font resource: " + pngFileName);
            return;
        }

        // The whole sheet is one row, so its height is the line height.
        lineHeight = fontSheet.getHeight();

        // Load the font widths
        Vector fontProperties = splitString("\n", readResource(datFileName));

        // Extract the settings
        int index = 0;

        // Skip blank lines and comments, parsing settings on the way
        while ((fontProperties.elementAt(index).toString().length() == 0) || (fontProperties.elementAt(index).toString().startsWith("#")) || (fontProperties.elementAt(index).toString().startsWith("$"))) {
            if (fontProperties.elementAt(index).toString().startsWith("$")) {
                parseSetting(fontProperties.elementAt(index).toString());
            }

            index++;
        }

        // Process the character widths
        Vector widths = splitString(",", fontProperties.elementAt(index).toString());
        int offset = 0; // Keeps track of the offset

        // Store widths and offsets for all character entries (digits 0-9 plus five symbols)
        glyphWidths = new int[15];
        glyphOffsets = new int[15];
        Enumeration e = widths.elements();
        index = 0;

        while (e.hasMoreElements()) {
            if (index < glyphWidths.length) {
                glyphWidths[index] = Integer.parseInt(e.nextElement().toString().trim());
                // Each glyph starts after the previous one plus the sheet gap. For example, widths
                // 5 and 3 with a gap of 1 give offsets 0, 6 and 10. The gap must be set by a '$'
                // line above, which is parsed first.
                glyphOffsets[index] = offset;
                offset += glyphWidths[index] + pngCharSpacing;
                index++;
            } else {
                if (debug) {
                    System.out.println("Warning: Too many character widths defined for number characters");
                }

                break;
            }
        }

        // Glyphs with no entry keep width 0 and offset 0.
        if (index < glyphWidths.length) {
            if (debug) {
                System.out.println("Warning: Missing " + (glyphWidths.length-index) + " character definitions for number characters");
            }
        }

        // Extract individual glyph images if advanced image processing is on
        if (useGlyphImages) {
            glyphImages = new Image[15];

            for(index=0; index<glyphWidths.length; index++) {
                if (debug) {
                    System.out.println("Extracting " + index + " " + glyphOffsets[index] + ",0 (" + glyphWidths[index] + "x" + lineHeight + ")");
                }

                // No transform
                glyphImages[index] = Image.createImage(fontSheet, glyphOffsets[index], 0, glyphWidths[index], lineHeight, 0);
            }

            // We no longer need the fontsheet
            fontSheet = null;
        }
    }


    /*
    * Parses the settings information in the glyph data file
    */
    private void parseSetting(String message) {
        String marker;

        if (debug) {
            System.out.println("Parsing setting " + message);
        }

        if (message.startsWith("$")) {
            marker = message.substring(1);

            // A setting reads as "$key=value". Key and value are trimmed and lower-cased, and
            // unknown keys are ignored.
            int sep = marker.indexOf("=");

            if (sep >= 0) {
                String key = marker.substring(0, sep).toLowerCase().trim();
                String value = marker.substring(sep+1).toLowerCase().trim();

                if (key.equals("baseline")) {
                    // Only validated, the value is not used
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Warning: Illegal integer setting value $" + marker);
                    }
                }

                else if (key.equals("colour")) {
                    // Only validated, the value is not used
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Warning: Illegal integer setting value $" + marker);
                    }
                }

                else if (key.equals("png_character_spacing")) {
                    try {
                        // A bad number leaves the previous value in place.
                        pngCharSpacing = Integer.parseInt(value);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Warning: Illegal integer setting value $" + marker);
                    }
                }

                else if (key.equals("font_spacing")) {
                    try {
                        charSpacing = Integer.parseInt(value);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Warning: Illegal integer setting value $" + marker);
                    }
                }
            }

            else {
                System.out.println("Warning: Invalid setting $" + marker);
            }
        }
    }


    public final int drawString(Graphics g, String str, int x, int y)
    {
        // No background box and no wrapping. Returns the number of lines, which is one plus the
        // number of newlines.
        return renderText(g, str, x, y, -1, 0);
    }


    /*
    * Renders text on the display
    * Returns number of lines rendered
    */
    private int renderText(Graphics g, String str, int x, int y, int colour, int cols) {
	    int currentY = y; // y coordinate of the current row
        int lines = 1; // Counts rendered lines, one more for each newline
        int offset = 0;

        if (cols > 0) {
            // Apply word wrap
            str = wrapText(str, cols);
        }

        char[] characters = str.toCharArray();

        // Display the background box if we have a background color
        if (colour >= 0) {
            // Fill a background box to prevent other text showing through
            int width = measureChars(characters);

            g.setColor(colour);
            g.fillRect(x, y, width, lineHeight);
        }

        int glyph = 0;
        boolean isVisible = false;

        // Check if extracted glyphs are being used as this will affect rendering method
        if (useGlyphImages) {
            // Display individual glyphs selected from cache
            for (int i=0; i<characters.length; i++) {
                glyph = characters[i];

                // Set visibility
                isVisible = true;

                // Check if character is visible on the x axis ... if not visible don't bother drawing it
                if ((x + offset <= maxX) && (x + offset >= -15)) {
                    // Check if character is visible on the y axis
                    if ((currentY < (visibleTop-lineHeight)) || (currentY > (visibleTop + visibleHeight))) {
                        isVisible = false;
                    }

                }
                else {
                    isVisible = false;
                }

                // New line
                if (characters[i] == '\n') {
                    currentY += lineHeight;
                    // A new line starts again at the original x.
                    offset = 0;
                    lines++;
                    continue;
                }

                // Space character
                if (glyph == ' ') {
                    offset += spaceWidth;
                    continue;
                }

                // Render punctuation and separator characters needed for display
                // If :
                else if (characters[i] == ':') {
                    if (isVisible) {
                        g.drawImage(glyphImages[10], x + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[10] + charSpacing;
                    continue;
                }

                // If +
                else if (characters[i] == '+') {
                    if (isVisible) {
                        g.drawImage(glyphImages[14], x + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[14] + charSpacing;
                    continue;
                }

                // If ,
                else if (characters[i] == ',') {
                    if (isVisible) {
                        g.drawImage(glyphImages[12], x + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[12] + charSpacing;
                    continue;
                }

                // If -
                else if (characters[i] == '-') {
                    if (isVisible) {
                        g.drawImage(glyphImages[13], x + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[13] + charSpacing;
                    continue;
                }

                // If .
                else if (characters[i] == '.') {
                    if (isVisible) {
                        g.drawImage(glyphImages[11], x + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[11] + charSpacing;
                    continue;
                }

                // If char is in the range '0' to '>' output char
                else if ((glyph >= 48) && (glyph <= 62)) {
                    // Convert offset for character to valid array index and display character on screen
                    glyph -= '0';

                    if (isVisible) {
                        g.drawImage(glyphImages[glyph], x + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[glyph] + charSpacing;
                    continue;
                }

                else {
                    // Unknown characters draw nothing and take no width.
                    System.out.println("Warning: No symbol for " + characters[i] + " (" + glyph + ")");
                }
            }
        }
        else {
            // Render text by clipping the source fontsheet
            // Backup the current clip block
            int clipX = g.getClipX();
            int clipY = g.getClipY();
            int clipWidth = g.getClipWidth();
            int clipHeight = g.getClipHeight();

            // Display glyphs selected from source fontsheet
            for (int i=0; i<characters.length; i++) {
                glyph = characters[i];

                // Set visibility
                isVisible = true;

                // Check if character is visible on the x axis ... if not visible don't bother drawing it
                if ((x + offset <= maxX) && (x + offset >= -15)) {
                    // Check if character is visible on the y axis
                    if ((currentY < (visibleTop-lineHeight)) || (currentY > (visibleTop + visibleHeight))) {
                        isVisible = false;
                    }

                }
                else {
                    isVisible = false;
                }

                // New line
                if (characters[i] == '\n') {
                    currentY += lineHeight;
                    offset = 0;
                    lines++;
                    continue;
                }

                // Space character
                if (glyph == ' ') {
                    offset += spaceWidth;
                    continue;
                }

                // Render punctuation and separator characters needed for display
                // If :
                else if (characters[i] == ':') {
                    if (isVisible) {
                        // The clip limits drawing to this glyph's cell. The whole sheet is drawn
                        // shifted left by the glyph's offset, so only that glyph shows. For
                        // example, offset 6 puts the sheet at x + offset - 6.
                        g.setClip(x + offset, currentY, glyphWidths[10], lineHeight);
                        g.drawImage(fontSheet, x - glyphOffsets[10] + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[10] + charSpacing;
                    continue;
                }

                // If +
                else if (characters[i] == '+') {
                    if (isVisible) {
                        g.setClip(x + offset, currentY, glyphWidths[14], lineHeight);
                        g.drawImage(fontSheet, x - glyphOffsets[14] + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[14] + charSpacing;
                    continue;
                }

                // If ,
                else if (characters[i] == ',') {
                    if (isVisible) {
                        g.setClip(x + offset, currentY, glyphWidths[12], lineHeight);
                        g.drawImage(fontSheet, x - glyphOffsets[12] + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[12] + charSpacing;
                    continue;
                }

                // If -
                else if (characters[i] == '-') {
                    if (isVisible) {
                        g.setClip(x + offset, currentY, glyphWidths[13], lineHeight);
                        g.drawImage(fontSheet, x - glyphOffsets[13] + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[13] + charSpacing;
                    continue;
                }

                // If .
                else if (characters[i] == '.') {
                    if (isVisible) {
                        g.setClip(x + offset, currentY, glyphWidths[11], lineHeight);
                        g.drawImage(fontSheet, x - glyphOffsets[11] + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[11] + charSpacing;
                    continue;
                }

                // If char is in the range '0' to '>' output char
                else if ((glyph >= 48) && (glyph <= 62)) {
                    // Convert offset for character to valid array index and display character on screen
                    glyph -= '0';

                    if (isVisible) {
                        g.setClip(x + offset, currentY, glyphWidths[glyph], lineHeight);
                        g.drawImage(fontSheet, x - glyphOffsets[glyph] + offset, currentY, Graphics.TOP | Graphics.LEFT);
                    }

                    offset += glyphWidths[glyph] + charSpacing;
                    continue;
                }

                else {
                    System.out.println("Warning: No symbol for " + characters[i] + " (" + glyph + ")");
                }
            }

            // Restore clip block
            g.setClip(clipX, clipY, clipWidth, clipHeight);
        }

        return lines;
    }


    /*
    * Measure how wide the string is in pixels
    * param str the string to measure
    * returns the width in pixels of the string
    */
    public final int stringWidth(final String str) {
        return (measureChars(str.toCharArray()));
    }


    /*
    * Calculate how wide character array is
    * param characters the characters to measure
    * returns the width in pixels of the characters
    */
    private int measureChars(char[] characters) {
        // Every glyph adds its spacing, including the last. Newlines and unknown characters add
        // nothing, so widths of several lines add up as one.
        int offset = 0;
        int glyph = 0;

        try {
            for (int i=characters.length; i != 0; i--) {
                glyph = characters[i-1];

                // Space character
                if (glyph == ' ') {
                    offset += spaceWidth;
                }

                else if (glyph == ':') {
                    glyph = 10;
                    offset += glyphWidths[glyph] + charSpacing;
                }

                else if (glyph == '+') {
                    glyph = 14;
                    offset += glyphWidths[glyph] + charSpacing;
                }

                else if (glyph == ',') {
                    glyph = 12;
                    offset += glyphWidths[glyph] + charSpacing;
                }

                else if (glyph == '-') {
                    glyph = 13;
                    offset += glyphWidths[glyph] + charSpacing;
                }

                else if (glyph == '.') {
                    glyph = 11;
                    offset += glyphWidths[glyph] + charSpacing;
                }

                // If char is in the range '0' to '>'
                else if ((glyph >= 48) && (glyph <= 62)) {
                    // Convert offset for character to valid array index
                    glyph -= '0';

                    offset += glyphWidths[glyph] + charSpacing;
                }
            }
        }
        catch (Exception e) {
            System.out.println("offset=" + glyph);
        }

        return offset;
    }


    /*
    * Calculate how wide a character is
    * param character the character to measure
    * returns the width in pixels of the character
    */
    private int charWidth(char character) {
        // Unknown characters give 0, which matches measureChars.
        int offset = 0;
        int glyph = character;

        // Space character
        if (character == ' ') {
            offset = spaceWidth;
        }

        // If :
        else if (glyph == ':') {
            offset = glyphWidths[10] + charSpacing;
        }

        // If +
        else if (glyph == '+') {
            offset = glyphWidths[14] + charSpacing;
        }

        // If ,
        else if (glyph == ',') {
            offset = glyphWidths[12] + charSpacing;
        }

        // If -
        else if (glyph == '-') {
            offset = glyphWidths[13] + charSpacing;
        }

        // If .
        else if (glyph == '.') {
            offset = glyphWidths[11] + charSpacing;
        }

        // If char is in the range '0' to '>'
        else if ((glyph >= 48) && (glyph <= 62))
        {
            // Convert offset for character to valid array index
            glyph -= '0';
            offset = glyphWidths[glyph] + charSpacing;
        }

        return offset;
    }


    /*
    * Reads all lines of text from a resource - DO NOT use with large files!
    * param path full path to the resource
    * returns all text in the resource file
    */
    private String readResource(String path) {
        String contents = "";
        StringBuffer sb = new StringBuffer();
        InputStream is = null;

        try {
            is = getClass().getResourceAsStream(path);

            if (is != null) {
                // One char per byte, as in MenuScreen.readResource. A missing resource gives an
                // empty string.
                for (int i=0; ((i=is.read()) != -1);) {
                    // Append char to data
                    sb.append((char) i);
                }

                is.close();
            }

            contents = sb.toString();
        }
        catch (Exception e) {
            System.out.println("Unable to load text resource: " + path);
        }

        return (contents);
    }


    /*
    * Splits a string on the given separator
    * param charToSplit the text string to split the vector on
    * param string the text to process
    * returns vector of split strings
    */
    private static Vector splitString(final String charToSplit, String string) {
        String tokens = "";
        Vector stringVector = new Vector();
        // The number of splits is capped at the length of the trimmed text, and any text left when
        // the cap is hit is dropped. Empty input gives an empty vector.
        int numTokens = string.trim().length(), index = 0;

        while (numTokens != 0) {
            index = string.indexOf(charToSplit);

            if (index >= 0) {
                // Adjacent separators give empty tokens: "5,3,,4" splits into "5", "3", "" and
                // "4". A trailing separator adds no empty last token.
                tokens = string.substring(0, index);
                stringVector.addElement(tokens);
                string = string.substring(index+charToSplit.length(), string.length());
                numTokens--;
            }
            else {
                if (string.length() > 0) {
                    stringVector.addElement(string);
                }

                break;
            }
        }

        return stringVector;
    }


    /*
    * Applies word wrap to a string.
    * Existing line breaks are kept and each paragraph ends with a line break
    * param string the text to process
    * param column the number of pixels to word wrap at
    * returns the wrapped text
    */
    private String wrapText(String string, final int column) {
        // Every paragraph, the last included, ends with a line break.
        StringBuffer buffer = new StringBuffer("");
        Vector tokens = splitString("\n", string);
        int numTokens = tokens.size(), counter = 0, displayedLength = 0;

        while (counter < numTokens) {
            // Split on space character
            Vector subStrings = splitString(" ", ((String)tokens.elementAt(counter)).trim());

            // Reset the displayed length for the new line
            displayedLength = 0;

            // Verify if on the same row we have enough room to render the token
            int numSubStrings = subStrings.size();

            for (int i=0; i < numSubStrings; i++) {
                String subString = (String) subStrings.elementAt(i);
                int width = stringWidth(subString);

                // Does current word exceed the available space
                if (displayedLength + spaceWidth + width >= column) {
                    // Word won't fit on the line so wrap to the next
                    buffer.append('\n');

                    // A word wider than the whole line is broken over several lines
                    if (width > column) {
                        buffer.append(breakWord(subString, column));
                        // The width counted is that of the whole broken text, all its lines added
                        // together.
                        displayedLength = stringWidth(breakWord(subString, column));
                    } else {
                        // Move just this word to the next line
                        buffer.append((String)subStrings.elementAt(i));
                        displayedLength = width;
                    }

                } else {
                    // Only append a space if we are currently on the same row and not at the left of the screen
                    if (displayedLength > 0) {
                        buffer.append(' ');
                        displayedLength += spaceWidth;
                    }

                    // Word can fit on same line so display it
                    buffer.append((String)subStrings.elementAt(i));
                    displayedLength += width;
                }
            }

            // End the paragraph
            buffer.append("\n");

            counter++;
        }

        return(buffer.toString());
    }


    /*
    * Breaks a word over multiple lines
    * param string the text to process
    * param column the number of pixels to word wrap at
    * returns the word with hyphenated line breaks
    */
    private String breakWord(String string, final int column) {
        StringBuffer buffer = new StringBuffer("");
        int displayedLength = 0;
        int stringLength = string.length();
        int hyphenWidth = charWidth('-');

        for (int counter=0; counter < stringLength; counter++) {
            char character = string.charAt(counter);
            int width = charWidth(character);

            // Does current character exceed the available space
            if (displayedLength + hyphenWidth + charWidth(character) > column) {
                // Add a hyphen to the end of the string and reset the wrap
                buffer.append('-');
                buffer.append('\n');
                buffer.append(character);

                displayedLength = width;
            }
            else {
                buffer.append(character);
                displayedLength += width;
            }

        }

        return(buffer.toString());
    }


    /**
     * Widths and images are dropped, so the font cannot draw or measure until a new one is loaded.
     */
    public final void release() {
        fontSheet = null;
        glyphWidths = null;
        glyphOffsets = null;

        if (useGlyphImages) {
            if (glyphImages != null) {
                for (int i=0; i<glyphImages.length; i++) {
                    glyphImages[i] = null;
                }
            }

            glyphImages = null;
        }
    }
}
