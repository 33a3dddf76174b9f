/*
 * Registers "mpu" as a command named "mpu manager"; running it ignores its arguments and opens or
 * focuses the MPU settings window.
 */
package com.microchip.mh3.plugin.MPUmanager;

import com.microchip.MPUmanager.MPUManager;
import com.microchip.mh3.execute.Execute;

import java.util.List;

public class MPUCommand extends Execute.Command {

    @Override
    public String getName() {
        return "mpu manager";
    }

    @Override
    public String getCommand() {
        return "mpu";
    }

    @Override
    public void exec(List<String> list) {
        MPUManager.show(true);
    }
}
