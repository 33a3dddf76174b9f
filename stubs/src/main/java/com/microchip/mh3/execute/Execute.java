// Stand-in for the host configurator's API: the typed commands, each found by its first word.
package com.microchip.mh3.execute;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Execute {

    public static abstract class Command {

        public abstract String getName();

        public abstract String getCommand();

        public abstract void exec(List<String> list);
    }

    private static final Map<String, Command> commands = new HashMap<>();

    public static void addCommand(Command command) {
        commands.put(command.getCommand(), command);
    }

    public static void removeCommand(String command) {
        commands.remove(command);
    }

    // Hands a typed line to the command named by its first word, the other words as its arguments.
    public static void exec(String line) {
        List<String> words = new ArrayList<>(Arrays.asList(line.trim().split("\\s+")));
        Command command = commands.get(words.remove(0));
        if (command == null)
            System.out.println("Unknown command: " + line.trim());
        else
            command.exec(words);
    }
}
