// Stand-in for the host configurator's API: a symbol whose value is the index of its chosen pair.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.Component;

import java.util.List;

public class KeyValueSetSymbol extends Symbol {

    // Which field of each pair is shown.
    public enum DisplayMode { Key, Type, Description }

    public static class KeyValuePair {
        public final String key;
        public final String value;
        public final String description;

        public KeyValuePair(String key, String value, String description) {
            this.key = key;
            this.value = value;
            this.description = description;
        }
    }

    private final DisplayMode displayMode;
    private final List<KeyValuePair> values;

    public KeyValueSetSymbol(Component component, String id, int value, DisplayMode displayMode, List<KeyValuePair> values) {
        super(component, id, value);
        this.displayMode = displayMode;
        this.values = values;
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public List<KeyValuePair> getValues() {
        return values;
    }
}
