// Stand-in for the host configurator's API: a symbol of a component and its value.
package com.microchip.h3.database.symbol;

import com.microchip.h3.database.Component;

public class Symbol {

    private final Component component;
    private final String id;
    public Object value;

    public Symbol(Component component, String id, Object value) {
        this.component = component;
        this.id = id;
        this.value = value;
        component.add(this);
    }

    public String getID() {
        return id;
    }

    public Component getComponent() {
        return component;
    }
}
