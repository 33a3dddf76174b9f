package com.microchip.MPUmanager;

import com.microchip.mh3.Core;
import com.microchip.mh3.log.Log;
import com.microchip.mh3.window.WindowManager;

public class MPUManager {

    private static MPUManager _instance;    //!< The singleton instance of this class.
    private static MPUmanagerWindow _mpuWindow = null;

    //
    // MPUManager(String) creates the MPUManager singleton object.  All manipulation of this object is meant to be done through the static wrapper functions.
    //
    public MPUManager (String strPluginPath)
    {

        //
        // Validate the state maintainer.
        //
        try {
            // The new object is not kept here: its constructor stores itself as the MPUState
            // instance and registers as a global symbol listener. If it throws, this manager is
            // not kept either, so it stays unavailable.
            new MPUState ();
            _instance = this;
        } catch (Exception ex)
        {
            // Validation failed, warn user.
            Log.write ("MPUMgr", Log.Severity.Error, "Failed to initialize mpu manager.  MPU manager will be unavailable.", Log.Level.USER);
        }


    }

    //
    //  The MPU manager instance must be created from the main plugin loader.  This initialization call is required to initialize the manager.
    public static void create (String strPluginPath) {

        //
        // Ensure we don't have an instance.
        //
        if (_instance == null) {// Create an instance.
            // Later calls are ignored while an instance exists, and their plugin path is not used.
            new MPUManager(strPluginPath);
        }
    }

   //
   // The MPU manager instance must be removed from the main plugin loader.  This destruction call frees resources associated with the manager.
   //
   public static void destroy ()
   {

       // Check for valid object.
       if (_instance == null)
           return;

       // Remove MPU management window.
       if (_mpuWindow != null) {
            // Remove the component editor gui.
            WindowManager.closeWindow(_mpuWindow.getName());
            // Destroying the window removes it from the MPUState listeners before state is torn
            // down.
            _mpuWindow.destroy();
            // Cleared so a later show builds a fresh window.
            _mpuWindow = null;

       }

       // Runs after the window is gone, so no listener is left pointing at a removed window.
       MPUState.destroy ();

       // Destroy the instance.
       _instance = null;
   }

   //
   // Exposes the MPU management window.
   //

   public static void show (boolean bActive)
   {
       // Check for valid object.
       if (_instance == null)
           return;

       // A headless core has no windows, so nothing is built there.
       if (Core.getInstance ().getType () == Core.Type.Headless)
               return;

       // Check if editor has been created.
       if (_mpuWindow == null) {
           // Validate state.
           MPUState.rebuildNow();

           // Instantiate and open component editor.
           _mpuWindow = new MPUmanagerWindow ();
           // rebuildNow above only reaches listeners registered at that moment. The new window
           // registers itself in its constructor afterwards.
           WindowManager.openWindow (_mpuWindow, WindowManager.Area.TREE);

       }
       else {
           // Show and focus mpu manager window.
           WindowManager.showWindow(_mpuWindow.getName ());
           // The window already exists, so it is reused rather than opened a second time.
           WindowManager.focusWindow(_mpuWindow.getName ());
       }
   }

    //
    //  Hides the MPU management window.
    //
    public static void hide () {
        // Depends only on the window, not on the instance, so it also works after destroy has
        // cleared _instance.
        if (_mpuWindow != null)
            WindowManager.hideWindow(_mpuWindow.getName ());
    }
}
