// Stand-in for the host configurator's API: a window's panel, known to WindowManager by its name.
package com.microchip.mh3.window;

import javax.swing.JPanel;

public class Window extends JPanel {

    private final String title;

    public Window(String name, String title) {
        setName(name);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    // Called when the user closes the window's frame; a window may override it.
    public void windowClosing() {
    }
}
