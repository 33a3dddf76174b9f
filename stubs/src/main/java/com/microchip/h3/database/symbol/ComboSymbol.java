// Stand-in for the host configurator's API: a symbol whose value is one of a list of texts.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.Component;

import java.util.List;

public class ComboSymbol extends Symbol {

    private final List<String> values;

    public ComboSymbol(Component component, String id, String value, List<String> values) {
        super(component, id, value);
        this.values = values;
    }

    public List<String> getValues() {
        return values;
    }
}
