package com.microchip.MPUmanager;

import com.microchip.h3.database.ConfigurationDatabase;
import com.microchip.h3.database.dbinterface.IGlobalSymbolListener;
import com.microchip.h3.database.symbol.ComboSymbol;
import com.microchip.h3.database.symbol.KeyValueSetSymbol;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MPUState implements IGlobalSymbolListener {

    private static MPUState _instance = null;       //!< This state maintainer singleton instance.
    private static ConfigurationDatabase dB; //!< A small wrapper for the database.
    private static Set<StateChangeListener> _stateListeners = null;     //!< A set of active state change listeners for this object.
    private static KeyValueSetSymbol sizeSymbol;
    private static KeyValueSetSymbol typeSymbol;
    private static KeyValueSetSymbol accessSymbol;
    private static ComboSymbol optionsSymbol;


/**
 * Mirrors three core boolean symbols into the window's checkboxes, comparing the value's text with
 * "true". setSelected fires an ItemEvent only when the state changes. So the handler's write-back
 * of an equal value does not cycle back through here.
 */
@Override
    public void SymbolChanged(Symbol symbol) {
        // No window has made the checkboxes yet, as on a headless core: there is nothing to mirror into.
        if (MPUmanagerWindow.enableMPU == null)
            return;
        String symName = symbol.getID();
        switch (symName) {
            case "CoreUseMPU":
                MPUmanagerWindow.enableMPU.setSelected(symbol.getComponent ().getSymbolValue(symName).toString ().equals ("true"));
                break;
            case "CoreMPU_HFNMIENA":
                MPUmanagerWindow.hfnmienaCheck.setSelected(symbol.getComponent().getSymbolValue(symName).toString().equals("true"));
                break;
            case "CoreMPU_PRIVDEFENA":
                MPUmanagerWindow.privdefenaCheck.setSelected(symbol.getComponent().getSymbolValue(symName).toString().equals("true"));
                break;
            default:
                break;
        }
    }

/**
 * Options come from the region 0 symbols only, fetched once here. The casts require those IDs to
 * hold KeyValueSetSymbol and ComboSymbol types.
 */
public MPUState() {
    dB = Database.get ();
    sizeSymbol = (KeyValueSetSymbol) dB.getComponentManager ().getSymbolByID(null, "core", "MPU_Region_0_Size");
    typeSymbol = (KeyValueSetSymbol) dB.getComponentManager ().getSymbolByID(null, "core", "MPU_Region_0_Type");
    accessSymbol = (KeyValueSetSymbol) dB.getComponentManager ().getSymbolByID(null, "core", "MPU_Region_0_Access");
    optionsSymbol = (ComboSymbol) dB.getComponentManager ().getSymbolByID(null, "core", "MPU_Region_Name0_Options");
    // A second construction replaces the set and drops every listener registered so far.
    _stateListeners = new HashSet <> ();

    // Add as a global symbol listener.
    dB.addGlobalSymbolListener (this);

    // Store this instance.
    _instance = this;
}

/**
 * Reads from the symbol cached at construction, not a fresh lookup.
 */
public static List<String> getSizeList() {
    return getListFromKeyValueSymbol(sizeSymbol);
}

public static List<String> getTypeList() {
    return getListFromKeyValueSymbol(typeSymbol);
}

public static List<String> getDataAccessList() {
    return getListFromKeyValueSymbol (accessSymbol);
}

public static List<String> getOptionsList() {
    return optionsSymbol.getValues();
}

/**
 * The symbol's display mode picks which field of each pair is listed. For example, "Key" lists
 * pair.key and "Description" lists pair.description. Any other mode yields an empty list.
 */
private static List<String> getListFromKeyValueSymbol(KeyValueSetSymbol sym) {
    List<String> values = new ArrayList<>();

    switch (sym.getDisplayMode().name()) {
        case "Key":
            for (KeyValueSetSymbol.KeyValuePair pair : sym.getValues()) {
                values.add(pair.key);
            }
            break;
        case "Type":
            for (KeyValueSetSymbol.KeyValuePair pair : sym.getValues()) {
                values.add(pair.value);
            }
            break;
        case "Description":
            for (KeyValueSetSymbol.KeyValuePair pair : sym.getValues()) {
                values.add(pair.description);
            }
            break;
        default:
            break;
    }
    return values;
}



//
//  Destroys all plugin resources associated with state maintainer.
//
public static void destroy () {

    // Validate instance.
    if (_instance == null)
        return;

    // Remove this as a global symbol listener.
    dB.removeGlobalSymbolListener (_instance);

    // Unset this instance.
    _instance = null;

}

//
//  Adds a state change listener to the set of state change listeners.
//
public static void addListener (StateChangeListener listener) {

   // Adding the same listener twice leaves a single entry.
   if (_stateListeners.contains (listener) == false) {
        // Add to set of listeners.
       _stateListeners.add (listener);
   }

}

//
//  Removes a state change listener from the set of state change listeners.
//
public static void removeListener (StateChangeListener listener) {

    if (_stateListeners.contains (listener)) {
        // Remove from set of listeners.
        _stateListeners.remove (listener);
    }

}

//
//  Notifies all state change listeners.
//
private static void _notifyStateChanged () {

    // Go through each entry stored in the state change listener list.
    for (StateChangeListener listener : _stateListeners) {
        // HashSet order is unspecified, and listeners are called on the caller's thread. A
        // listener that adds or removes listeners during this loop would trigger a
        // ConcurrentModificationException.
        listener.MPUStateChanged ();
    }

}

//
//  Notifies all listeners to rebuild from the current MPU state.
//
public static void rebuildNow () {
    // Synchronous; every listener has rebuilt before this returns.
    _notifyStateChanged ();
}

//
//  Interface to listen for changes to the MPU configuration on the HMI representation.
//
public interface StateChangeListener {
    /**
     * Called on every rebuildNow, with no argument saying what changed.
     */
    void MPUStateChanged ();
}

}
