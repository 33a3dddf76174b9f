// Stand-in for the host configurator's API: a component and its symbols.
package com.microchip.h3.database;

import com.microchip.h3.database.symbol.Symbol;

import java.util.HashMap;
import java.util.Map;

public class Component {

    private final String id;
    private final Map<String, Symbol> symbols = new HashMap<>();

    public Component(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }

    public void add(Symbol symbol) {
        symbols.put(symbol.getID(), symbol);
    }

    public Symbol getSymbol(String id) {
        return symbols.get(id);
    }

    public Object getSymbolValue(String id) {
        return symbols.get(id).value;
    }
}
