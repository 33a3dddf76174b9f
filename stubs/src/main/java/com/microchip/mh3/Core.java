// Stand-in for the host configurator's API: the core, windowed or headless as the host start sets it.
package com.microchip.mh3;

public class Core {

    public enum Type { Headless, Windowed }

    private static final Core _instance = new Core();
    private Type type = Type.Windowed;

    public static Core getInstance() {
        return _instance;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
