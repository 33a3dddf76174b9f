// Stand-in for the host configurator's API: holds the configuration database that the host start makes.
package com.microchip.mh3.database;

import com.microchip.h3.database.ConfigurationDatabase;

public class Database {

    private static ConfigurationDatabase _db;

    public static ConfigurationDatabase get() {
        return _db;
    }

    public static void set(ConfigurationDatabase db) {
        _db = db;
    }
}
