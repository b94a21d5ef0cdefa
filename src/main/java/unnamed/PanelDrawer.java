package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static helpers for a bevelled panel. The border takes two pixels on each side, so the fill area
 * runs from (x+2, y+2) and is w-4 by h-4.
 */
public final class PanelDrawer
{

    /**
     * Draws a bevelled panel at the given anchor position and fills its inner
     * area with a tiled image, or with solid white if no image is supplied.
     * 
     * @param g The graphics object to draw on.
     * @param x The x-coordinate of the anchor point.
     * @param y The y-coordinate of the anchor point.
     * @param w The width of the box on screen
     * @param h The height of the box on screen
     * @param anchor How the panel is aligned to the anchor point. BASELINE is not supported.
     * @param fill An image to fill the panel with, or null to fill with solid white.
     */
    public static void drawAlignedFrame(Graphics g, int x, int y, int w, int h, int anchor, Image fill)
    {
        // Converts the anchor into a top-left corner. TOP and LEFT need no shift. VCENTER is
        // tested before BOTTOM and HCENTER before RIGHT. A halving shift floors odd sizes: h = 51
        // moves y up by 25, leaving the extra row below the anchor.
        if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
            y -= (h >> 1);
        } else if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
            y -= h;
        }
        if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
            x -= (w >> 1);
        } else if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
            x -= w;
        }
        drawFrameFill(g, x, y, w, h, fill);
    }

    
    /**
     * Top-left anchored panel with a solid white fill.
     */
    public static void drawFrame(Graphics g, int x, int y, int w, int h)
    {
        drawAlignedFrame(g, x, y, w, h, Graphics.LEFT | Graphics.TOP, null);
    }

    
    /**
     * Anchored panel with a solid white fill.
     */
    public static void drawFrameAligned(Graphics g, int x, int y, int w, int h, int anchor)
    {
        drawAlignedFrame(g, x, y, w, h, anchor, null);
    }
    
    

    /**
     * Draws a bevelled panel with its top-left corner at the given position
     * and fills its inner area with a tiled image, or with solid white if no
     * image is supplied. The clip rectangle is saved and restored around the
     * image fill.
     * @param g The graphics object to draw on.
     * @param x The x-coordinate of the top-left corner.
     * @param y The y-coordinate of the top-left corner.
     * @param w The width of the box on screen
     * @param h The height of the box on screen
     * @param fill An image to fill the panel with, or null to fill with solid white.
     */
    private static void drawFrameFill(Graphics g, int x, int y, int w, int h, Image fill)
    {
        //
        // Fill the centre of the box
        //
        if (fill != null) {
            // Save the clip rectangle
            int oldClipX = g.getClipX();
            // setClip replaces the clip rather than intersecting it, so the caller's clip is saved
            // here. It is put back after the tiles are drawn, so later drawing is not confined to
            // the panel interior.
            int oldClipY = g.getClipY();
            int oldClipWidth = g.getClipWidth();
            int oldClipHeight = g.getClipHeight();
            
            //
            // Set the clip rectangle to the inner filling area
            //
            g.setClip(x+2, y+2, w-4, h-4);

            //
            // Fill using the image
            //
            int tileWidth = fill.getWidth();
            // Tiles start at the inner corner and step by the image size, so the image must be at
            // least 1x1. The last row and column overhang and are cut by the clip. For example, w
            // = 130 with a 40-pixel tile gives columns at x+2, x+42, x+82 and x+122, and the last
            // one shows only 6 pixels.
            int tileHeight = fill.getHeight();
            for (int i=y+2; i<y + h-2; i+=tileHeight) {
                for (int j=x+2; j<x + w-2; j+=tileWidth) {
                    g.drawImage(fill, j, i, Graphics.TOP|Graphics.LEFT);
                }
            }
            
            // Restore the clip rectangle
            g.setClip(oldClipX, oldClipY, oldClipWidth, oldClipHeight);
            
        } else {
            //
            // Fill using solid colour
            //
            g.setColor(0xffffff);
            // Covers the same inner rectangle that the image fill is clipped to.
            g.fillRect(x+2, y+2, w-4, h-4);
        }
        //
        // Draw the outer boundary of the panel (done in pixel strips)
        //
        g.setColor(0x000000);
        // Black outline. Top and left are one pixel thick; right and bottom are two, which forms
        // the drop shadow. The edges stop short of the corners, which are finished pixel by pixel
        // below.
        g.drawLine(x + 2, y, x + w - 4, y);     // top edge
        g.drawLine(x, y + 2, x, y + h - 4);     // left edge
        g.drawLine(x + w - 1, y + 3, x + w - 1, y + h - 3); // right edge
        g.drawLine(x + w - 2, y + 3, x + w - 2, y + h - 3); // right edge
        g.drawLine(x + 3, y + h - 2, x + w - 3, y + h - 2);         // bottom edge
        g.drawLine(x + 3, y + h - 1, x + w - 3, y + h - 1);         // bottom edge
        // Light grey inside the top and left and dark grey inside the right and bottom give the
        // raised look.
        g.setColor(0xD9D9D9); g.drawLine(x + 2,     y + 1, x + w - 4,   y + 1);
        g.drawLine(x + 1,     y + 2, x + 1,       y + h - 4);
        g.setColor(0x777777); g.drawLine(x + w - 3, y + 2, x + w - 3,   y + h - 4);
        g.drawLine(x + 3,     y + h - 3, x + w - 4,   y + h - 3);
    
        // Draw the inner-most pixels to finish the joins
        g.setColor(0x000000); g.drawLine(x+1, y+1, x+2, y+1);
        // Rounds the top-left corner. A drawLine with equal end points sets a single pixel.
        g.drawLine(x+1, y+1, x+1, y+2);
        g.setColor(0xD9D9D9); g.drawLine(x+2, y+2, x+2, y+2);
        
        // Rounds the top-right corner to join the one-pixel top edge to the two-pixel right edge.
        g.setColor(0x000000); g.drawLine(x + w - 4, y + 1, x + w - 3,   y + 1);
        g.drawLine(x + w - 3, y + 2, x + w - 2,   y+2);
        g.setColor(0xD9D9D9); g.drawLine(x + w - 4, y + 2, x + w - 4,   y + 2);
    
        // Bottom-right corner: a 3x3 black block where the two thick edges meet, with one dark
        // grey pixel continuing the inner shade.
        g.setColor(0x000000); g.fillRect(x+w-4, y+h-4, 3,3);
        g.setColor(0x777777); g.fillRect(x+w-4, y+h-4, 1, 1);
    
        // Rounds the bottom-left corner.
        g.setColor(0x000000); g.drawLine(x+1, y + h - 4, x+1, y + h - 3);
        g.drawLine(x+2, y + h - 3, x+2, y + h - 2);
        g.setColor(0xD9D9D9); g.drawLine(x+2, y + h - 4, x+2, y + h - 4);
    }
    
}
