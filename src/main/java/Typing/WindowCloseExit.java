package Typing;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// If a user clicks the x (close) at the top of the window, call this method
class WindowCloseExit extends WindowAdapter {
    private final Help help;
    WindowCloseExit( Help help ){
        this.help = help;
    }
    public void windowClosing(WindowEvent e) {
        // Closing this window ends the whole program, not just the window.
        System.exit(0);
    }
}
