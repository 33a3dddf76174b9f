// Stand-in for the host configurator's API: shows each open window in a frame of its own.
package com.microchip.mh3.window;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;

public class WindowManager {

    public enum Area { TREE }

    private static final Map<String, JFrame> frames = new HashMap<>();

    public static void openWindow(Window window, Area area) {
        JFrame frame = new JFrame(window.getTitle());
        // Closing the frame tells the window, then hides it.
        frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                window.windowClosing();
            }
        });
        frame.add(window);
        frame.pack();
        frame.setVisible(true);
        frames.put(window.getName(), frame);
    }

    public static void showWindow(String name) {
        frames.get(name).setVisible(true);
    }

    public static void focusWindow(String name) {
        frames.get(name).toFront();
        frames.get(name).requestFocus();
    }

    public static void hideWindow(String name) {
        frames.get(name).setVisible(false);
    }

    public static void closeWindow(String name) {
        frames.remove(name).dispose();
    }
}
