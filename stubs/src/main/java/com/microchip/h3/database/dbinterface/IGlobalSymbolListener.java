// Stand-in for the host configurator's API: told of every symbol whose value is set.
package com.microchip.h3.database.dbinterface;

import com.microchip.h3.database.symbol.Symbol;

public interface IGlobalSymbolListener {

    void SymbolChanged(Symbol symbol);
}
