// Stand-in for the host configurator's API: the components and their symbols, and the listeners told
// of each value set.
package com.microchip.h3.database;

import com.microchip.h3.database.dbinterface.IGlobalSymbolListener;
import com.microchip.h3.database.symbol.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigurationDatabase {

    private final Map<String, Component> components = new HashMap<>();
    private final List<IGlobalSymbolListener> listeners = new ArrayList<>();
    private final ComponentManager componentManager = new ComponentManager();

    public ConfigurationDatabase(Component... components) {
        for (Component component : components)
            this.components.put(component.getID(), component);
    }

    public ComponentManager getComponentManager() {
        return componentManager;
    }

    public void addGlobalSymbolListener(IGlobalSymbolListener listener) {
        listeners.add(listener);
    }

    public void removeGlobalSymbolListener(IGlobalSymbolListener listener) {
        listeners.remove(listener);
    }

    public class ComponentManager {

        // Null where the component has no symbol of that ID.
        public Symbol getSymbolByID(Object context, String componentID, String symbolID) {
            Component component = components.get(componentID);
            return component == null ? null : component.getSymbol(symbolID);
        }

        public void setSymbolUserValue(Object context, String componentID, String symbolID, Object value) {
            Symbol symbol = getSymbolByID(context, componentID, symbolID);
            symbol.value = value;
            for (IGlobalSymbolListener listener : listeners)
                listener.SymbolChanged(symbol);
        }
    }
}
