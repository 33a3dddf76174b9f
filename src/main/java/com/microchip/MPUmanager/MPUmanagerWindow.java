/*
 * Builds the MPU settings panel: a region table in a scroll pane with three checkboxes above it,
 * each writing its selection as a boolean user value of a symbol on the "core" component. The
 * checkboxes are static so MPUState's symbol listener can mirror database changes back onto them.
 * The window registers with MPUState when built and must be given destroy to unregister;
 * MPUStateChanged rebuilds the table whenever MPUState.rebuildNow notifies listeners.
 */
package com.microchip.MPUmanager;

import com.microchip.mh3.database.Database;
import com.microchip.mh3.window.Window;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class MPUmanagerWindow extends Window implements MPUState.StateChangeListener
{
    public static String Name = "mpusettings";
    /**
     * Static, so it refers to the table of the most recently built window.
     */
    private static MPUSettingsTable table;
    /**
     * Static and public so MPUState.SymbolChanged can set it; it stays null until the first window
     * is built, which that listener checks before touching any checkbox.
     */
    public static javax.swing.JCheckBox enableMPU;
    public static javax.swing.JCheckBox hfnmienaCheck;
    private javax.swing.JPanel jPanel1;
    public static javax.swing.JCheckBox privdefenaCheck;
    private javax.swing.JScrollPane tableScroll;

    public MPUmanagerWindow()
    {
        super(Name, "MPU Settings");
        initComponents();

        // Created after initComponents, because tableScroll must already exist to hold it.
        table = new MPUSettingsTable();
        tableScroll.setViewportView(table);
        table.revalidate();

        // Registered last, so a rebuild only reaches a fully built window.
        MPUState.addListener(this);
    }

    public void destroy()
    {
        // Unregisters first so no rebuild arrives while the table is being torn down.
        MPUState.removeListener(this);
        tableScroll.setViewportView(null);
        if (table != null)
        {
            table.destroy();
        }
    }

    private void initComponents()
    {
        tableScroll = new javax.swing.JScrollPane();
        jPanel1 = new javax.swing.JPanel();
        enableMPU = new javax.swing.JCheckBox();
        hfnmienaCheck = new javax.swing.JCheckBox();
        privdefenaCheck = new javax.swing.JCheckBox();

        setLayout(new java.awt.BorderLayout());
        add(tableScroll, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.PAGE_AXIS));

        enableMPU.setText("Enable MPU");
        // setSelected fires item events when the state changes, so a value mirrored from the
        // database is also written back through this handler.
        enableMPU.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                enableMPUItemStateChanged(evt);
            }
        });
        jPanel1.add(enableMPU);

        hfnmienaCheck.setText("HFNMIENA (Enable MPU during HARDFAULT, NMI or FAULTMASK is set)");
        hfnmienaCheck.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                hfnmienaCheckItemStateChanged(evt);
            }
        });
        jPanel1.add(hfnmienaCheck);

        privdefenaCheck.setText("PRIVDEFENA (Enable privileged software access to the default memory map)");
        privdefenaCheck.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                privdefenaCheckItemStateChanged(evt);
            }
        });
        jPanel1.add(privdefenaCheck);

        add(jPanel1, java.awt.BorderLayout.PAGE_START);
    }

    private void hfnmienaCheckItemStateChanged(ItemEvent evt)
    {
        // SELECTED becomes true and DESELECTED becomes false.
        Database.get ().getComponentManager ()
                .setSymbolUserValue (null, "core", "CoreMPU_HFNMIENA", evt.getStateChange() == ItemEvent.SELECTED);
    }

    private void privdefenaCheckItemStateChanged(ItemEvent evt)
    {
        Database.get().getComponentManager()
                .setSymbolUserValue(null, "core", "CoreMPU_PRIVDEFENA", evt.getStateChange() == ItemEvent.SELECTED);
    }

    private void enableMPUItemStateChanged(ItemEvent evt)
    {
        Database.get().getComponentManager().setSymbolUserValue(null, "core", "CoreUseMPU", evt.getStateChange() == ItemEvent.SELECTED);
    }

    /**
    *   Rebuilds the table with MPU Regions.
    */
    @Override
    public void MPUStateChanged()
    {
        if (table != null)
            table.rebuild();
    }

    /**
    *   Handle window closing event by rebuilding the table.
    */
    public void windowClosing ()
    {
        // Closing does not release anything; it only triggers the same table rebuild.
        MPUStateChanged();
    }
}
