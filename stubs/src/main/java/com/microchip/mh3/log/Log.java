// Stand-in for the host configurator's API: the log, printed to standard error.
package com.microchip.mh3.log;

public class Log {

    public enum Severity { Error }

    public enum Level { USER }

    public static void write(String source, Severity severity, String message, Level level) {
        System.err.println(source + " " + severity + ": " + message);
    }
}
