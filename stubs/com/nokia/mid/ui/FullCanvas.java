// Stand-in for the Nokia UI API's FullCanvas, which MicroEmulator does not serve: the game's
// Canvas that takes the whole screen and hands every key, the soft keys included, to keyPressed.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }

    /**
     * The phone reports its 5 key as FIRE, as the game's "Press 5" texts expect; every other key
     * keeps the host's game action.
     */
    public int getGameAction(int keyCode) {
        return keyCode == KEY_NUM5 ? FIRE : super.getGameAction(keyCode);
    }
}
