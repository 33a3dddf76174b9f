// Stand-in for the host configurator's API: the base class of a plug-in that the host loads.
package com.microchip.mh3.plugin;

public abstract class Plugin {

    public abstract String getName();

    public abstract String getVersion();

    public abstract boolean load(String strPluginPath);

    public abstract boolean unload();
}
