/*
 * Plugin entry point: load creates the MPU manager, opens its window, and adds a launcher menu
 * item and the mpu command that both show it; unload removes these and destroys the manager.
 */
package com.microchip.mh3.plugin.MPUmanager;

import com.microchip.MPUmanager.MPUManager;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.launch.LaunchMenu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class Plugin extends com.microchip.mh3.plugin.Plugin {

    private JMenuItem mpu;

    @Override
    public String getName() {
        return "MPUmanager";
    }

    @Override
    public String getVersion()
    {
        return "3.0.0.0";
    }

    @Override
    public boolean load(String strPluginPath)
    {
        MPUManager.create(strPluginPath);
        // show does not read its flag, so this opens the window at load unless the core is
        // headless.
        MPUManager.show (false);


        // Launcher Menus.
        mpu = new JMenuItem("MPU Configuration");
        mpu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MPUManager.show(true);
            }
        });
        LaunchMenu.addItem(mpu);

        Execute.addCommand(new MPUCommand());

        return true;
    }

    @Override
    public boolean unload()
    {

        // Remove the launcher menu item.
        mpu.getParent().remove(mpu);
        // Remove handlers for mpu commands.
        Execute.removeCommand(new MPUCommand().getCommand());
        // Runs after the menu item and command are gone, so neither can reopen the window
        // afterwards.
        MPUManager.destroy();

        return true;
    }

}
