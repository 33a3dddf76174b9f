// Stand-in for the host configurator's start: makes the database with the "core" component, loads the
// plug-in, shows the host frame with its Launch menu and hands each typed line to Execute.
package com.microchip.mh3;

import com.microchip.h3.database.Component;
import com.microchip.h3.database.ConfigurationDatabase;
import com.microchip.h3.database.symbol.ComboSymbol;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.KeyValueSetSymbol.DisplayMode;
import com.microchip.h3.database.symbol.KeyValueSetSymbol.KeyValuePair;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.execute.Execute;
import com.microchip.mh3.launch.LaunchMenu;
import com.microchip.mh3.plugin.Plugin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class Host {

    public static Plugin plugin;

    // Usage: Host [--headless], then one command a line: "set SYMBOL VALUE", a plug-in's command, or "quit".
    public static void main(String[] args) throws Exception {
        boolean headless = args.length > 0 && args[0].equals("--headless");
        start(headless, core());
        if (!headless) {
            JFrame frame = new JFrame("Host");
            frame.setJMenuBar(new JMenuBar());
            frame.getJMenuBar().add(LaunchMenu.menu);
            frame.setSize(300, 80);
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.setVisible(true);
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                if (!line.isBlank())
                    command(line);
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        plugin.unload();
        System.exit(0);
    }

    // Sets the core type, makes the database and loads the plug-in from its class name with its path.
    public static void start(boolean headless, Component core) throws Exception {
        Core.getInstance().setType(headless ? Core.Type.Headless : Core.Type.Windowed);
        Database.set(new ConfigurationDatabase(core));
        Class<?> type = Class.forName("com.microchip.mh3.plugin.MPUmanager.Plugin");
        plugin = (Plugin) type.getDeclaredConstructor().newInstance();
        plugin.load(type.getProtectionDomain().getCodeSource().getLocation().getPath());
    }

    // "set SYMBOL VALUE" sets a core symbol as another part of the host would; any other line goes to Execute.
    public static void command(String line) {
        String[] words = line.trim().split("\\s+", 3);
        if (words[0].equals("set") && words.length == 3)
            Database.get().getComponentManager().setSymbolUserValue(null, "core", words[1], words[2]);
        else
            Execute.exec(line);
    }

    // The "core" component with the MPU symbols of 8 regions, as an ARMv7-M MPU has them.
    public static Component core() {
        Component core = new Component("core");
        new Symbol(core, "CoreUseMPU", false);
        new Symbol(core, "CoreMPU_HFNMIENA", false);
        new Symbol(core, "CoreMPU_PRIVDEFENA", false);
        List<String> names = List.of("Flash", "SRAM", "Peripherals", "External RAM", "External Device", "System");
        new ComboSymbol(core, "MPU_Region_Name0_Options", names.get(0), names);
        List<KeyValuePair> sizes = new ArrayList<>();
        String[] units = {"B", "KB", "MB", "GB"};
        for (int bits = 5; bits <= 32; bits++)
            sizes.add(new KeyValuePair((1 << bits % 10) + units[bits / 10], String.valueOf(bits - 1), "2^" + bits + " bytes"));
        List<KeyValuePair> types = pairs("SO", "TEX=000 C=0 B=0", "Strongly-ordered",
                "DEV", "TEX=000 C=0 B=1", "Device, shareable",
                "WT", "TEX=000 C=1 B=0", "Normal, write-through",
                "WB", "TEX=000 C=1 B=1", "Normal, write-back",
                "NC", "TEX=001 C=0 B=0", "Normal, non-cacheable",
                "WBWA", "TEX=001 C=1 B=1", "Normal, write-back, write-allocate");
        List<KeyValuePair> access = pairs("AP0", "No access", "AP=000",
                "AP1", "Privileged read/write", "AP=001",
                "AP2", "Privileged read/write, unprivileged read-only", "AP=010",
                "AP3", "Full access", "AP=011",
                "AP5", "Privileged read-only", "AP=101",
                "AP6", "Read-only", "AP=110");
        for (int n = 0; n < 8; n++) {
            new Symbol(core, "MPU_Region_" + n + "_Enable", false);
            new Symbol(core, "MPU_Region_Name" + n, names.get(n % names.size()));
            new Symbol(core, "MPU_Region_" + n + "_Address", String.format("0x%08X", n * 0x20000000L));
            new KeyValueSetSymbol(core, "MPU_Region_" + n + "_Size", 24, DisplayMode.Key, sizes);
            new KeyValueSetSymbol(core, "MPU_Region_" + n + "_Type", 0, DisplayMode.Description, types);
            new KeyValueSetSymbol(core, "MPU_Region_" + n + "_Access", 3, DisplayMode.Type, access);
        }
        return core;
    }

    private static List<KeyValuePair> pairs(String... fields) {
        List<KeyValuePair> pairs = new ArrayList<>();
        for (int i = 0; i < fields.length; i += 3)
            pairs.add(new KeyValuePair(fields[i], fields[i + 1], fields[i + 2]));
        return pairs;
    }
}
