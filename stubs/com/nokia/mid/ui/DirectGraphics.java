// Stand-in for the Nokia UI API's DirectGraphics, which MicroEmulator does not serve: mirrored and
// turned images, a colour with alpha, and a filled triangle, drawn through MIDP 2.0's Graphics.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {

    public static final int FLIP_HORIZONTAL = 0x2000;
    /** Turns counter-clockwise by 90 degrees. */
    public static final int ROT_90 = 90;
    /** Turns counter-clockwise by 270 degrees. */
    public static final int ROT_270 = 270;

    private final Graphics g;

    DirectGraphics(Graphics g) {
        this.g = g;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        int transform = Sprite.TRANS_NONE;
        if (manipulation == FLIP_HORIZONTAL) {
            transform = Sprite.TRANS_MIRROR;
        } else if (manipulation == ROT_90) {
            transform = Sprite.TRANS_ROT270;
        } else if (manipulation == ROT_270) {
            transform = Sprite.TRANS_ROT90;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }

    /**
     * Sets the colour with its alpha kept, so the fills after it are translucent. MicroEmulator's
     * display Graphics hands out its java.awt.Graphics2D through getGraphics(); it is reached by
     * reflection, since the MIDlet's class loader would load its own copy of the host's class.
     */
    public void setARGBColor(int argb) {
        g.setColor(argb);
        try {
            Object awt = g.getClass().getMethod("getGraphics").invoke(g);
            ((java.awt.Graphics) awt).setColor(new java.awt.Color(argb, true));
        } catch (Exception e) {
        }
    }

    /** Fills the triangle in argb and leaves the Graphics' own colour as it was. */
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int argb) {
        int color = g.getColor();
        g.setColor(argb);
        g.fillTriangle(x1, y1, x2, y2, x3, y3);
        g.setColor(color);
    }
}
