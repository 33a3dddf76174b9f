// Stand-in for the host configurator's API: the host's "Launch" menu.
package com.microchip.mh3.launch;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class LaunchMenu {

    public static final JMenu menu = new JMenu("Launch");

    public static void addItem(JMenuItem item) {
        menu.add(item);
    }
}
