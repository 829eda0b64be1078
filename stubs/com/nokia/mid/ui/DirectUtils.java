// Stand-in for the Nokia UI API's DirectUtils, which MicroEmulator does not serve.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;

public class DirectUtils {

    /** The DirectGraphics that draws on g. */
    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new DirectGraphics(g);
    }
}
