package com.microchip.MPUmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.microchip.h3.database.Component;
import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.Host;
import com.microchip.mh3.database.Database;
import com.microchip.mh3.launch.LaunchMenu;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

// Each test loads the plug-in as the host start does, with the host's "core" component.
public class MPUmanagerTest {

    @After
    public void unload() {
        // Host.plugin is static, so this unloads whatever plug-in the current test's start made,
        // and its command, window and listener don't carry into the next test.
        Host.plugin.unload();
    }

    // The open "MPU Settings" frame, or null.
    private static JFrame frame() {
        // Frame.getFrames also lists disposed frames, so isDisplayable drops a closed window,
        // while a merely hidden one is still found and its visibility can be checked.
        for (Frame frame : Frame.getFrames())
            if (frame.getTitle().equals("MPU Settings") && frame.isDisplayable())
                return (JFrame) frame;
        return null;
    }

    private static JTable table() {
        // The content pane's first child is the plug-in's panel, and that panel's first child must
        // be the scroll pane whose viewport holds the table.
        Container window = (Container) frame().getContentPane().getComponent(0);
        return (JTable) ((JScrollPane) window.getComponent(0)).getViewport().getView();
    }

    private static Object value(String id) {
        // This returns the raw stored value, not the table text: a Boolean, a String or an Integer
        // index, exactly as it was last written.
        return Database.get().getComponentManager().getSymbolByID(null, "core", id).getComponent().getSymbolValue(id);
    }

    // What the run prints to standard output and standard error.
    private static String output(ThrowingRunnable run) throws Throwable {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        System.setErr(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }

    @Test
    public void loadRegistersCommandAndMenuAndOpensWindow() throws Throwable {
        Host.start(false, Host.core());
        assertTrue(frame().isVisible());
        assertEquals("mpusettings", frame().getContentPane().getComponent(0).getName());
        assertEquals("MPU Configuration", LaunchMenu.menu.getItem(LaunchMenu.menu.getItemCount() - 1).getText());
        // When the window is already open, the command prints nothing, not even an error.
        assertEquals("", output(() -> Host.command("mpu")));
    }

    @Test
    public void commandAndMenuShowWindowAfterHideAndUserClose() throws Exception {
        Host.start(false, Host.core());
        MPUManager.hide();
        assertFalse(frame().isVisible());
        Host.command("mpu");
        assertTrue(frame().isVisible());
        MPUManager.hide();
        LaunchMenu.menu.getItem(LaunchMenu.menu.getItemCount() - 1).doClick();
        assertTrue(frame().isVisible());

        // Closing by the user hides the window and rebuilds the table.
        Host.command("set MPU_Region_2_Size 5");
        frame().dispatchEvent(new WindowEvent(frame(), WindowEvent.WINDOW_CLOSING));
        assertFalse(frame().isVisible());
        // Size index 5 is 2^(5+5) = 1024 bytes, so the size list turns it into "1KB"; the old text
        // is "512MB".
        assertEquals("1KB", table().getValueAt(2, 4));
        Host.command("mpu");
        assertTrue(frame().isVisible());
    }

    @Test
    public void checkboxesWriteSymbolsAndFollowDatabase() throws Exception {
        Host.start(false, Host.core());
        // Each box is clicked twice, and the stored value must follow it as a Boolean, first true
        // and then false.
        JCheckBox[] boxes = {MPUmanagerWindow.enableMPU, MPUmanagerWindow.hfnmienaCheck, MPUmanagerWindow.privdefenaCheck};
        String[] ids = {"CoreUseMPU", "CoreMPU_HFNMIENA", "CoreMPU_PRIVDEFENA"};
        for (int i = 0; i < ids.length; i++) {
            boxes[i].doClick();
            assertEquals(true, value(ids[i]));
            boxes[i].doClick();
            assertEquals(false, value(ids[i]));
        }
        // The command stores the text "true", not a Boolean, yet the box must still become ticked.
        Host.command("set CoreMPU_HFNMIENA true");
        assertTrue(MPUmanagerWindow.hfnmienaCheck.isSelected());
    }

    @Test
    public void headlessOpensNoWindow() throws Exception {
        // As in a new headless host, no window has made the checkboxes; a core symbol still changes.
        MPUmanagerWindow.enableMPU = null;
        Host.start(true, Host.core());
        Host.command("set CoreUseMPU true");
        Host.command("mpu");
        // In headless mode no frame is made, and neither the symbol change nor the command throws.
        assertNull(frame());
    }

    @Test
    public void unloadRemovesCommandWindowAndListenerAndLoadsAgain() throws Throwable {
        Host.start(false, Host.core());
        // This keeps the first load's checkbox, so the test can show that after unloading no
        // listener ticks it any more.
        JCheckBox enable = MPUmanagerWindow.enableMPU;
        Host.plugin.unload();
        assertNull(frame());
        assertEquals("Unknown command: mpu", output(() -> Host.command("mpu")).trim());
        Host.command("set CoreUseMPU true");
        assertFalse(enable.isSelected());

        Host.start(false, Host.core());
        assertTrue(frame().isVisible());
    }

    @Test
    public void wrongSymbolTypesLogFailure() throws Throwable {
        Component core = new Component("core");
        // A plain Symbol with value 0 stands where the plug-in expects a key-value symbol, and
        // this region's other symbols are absent; the failure is logged to standard error, which
        // output captures.
        new Symbol(core, "MPU_Region_0_Size", 0);
        assertTrue(output(() -> Host.start(true, core))
                .contains("Failed to initialize mpu manager.  MPU manager will be unavailable."));
    }

    @Test
    public void optionListsFollowDisplayMode() throws Exception {
        Host.start(true, Host.core());
        // Each list takes the field named by its symbol's display mode: the key for Size, the
        // description for Type and the value for Access, as "No access" shows; the names come from
        // the combo symbol's values.
        assertEquals("32B", MPUState.getSizeList().get(0));
        assertEquals("Strongly-ordered", MPUState.getTypeList().get(0));
        assertEquals("No access", MPUState.getDataAccessList().get(0));
        assertEquals("Flash", MPUState.getOptionsList().get(0));
    }

    @Test
    public void tableShowsRegions() throws Exception {
        Host.start(false, Host.core());
        // The core has 8 regions, so rebuild stops at region 8, which has no Size symbol.
        assertEquals(8, table().getRowCount());
        Object[] row = new Object[7];
        for (int column = 0; column < row.length; column++)
            row[column] = table().getValueAt(1, column);
        // Region 1 gives names[1] "SRAM" and address 1 × 0x20000000; size index 24 gives 2^29 =
        // "512MB", type index 0 "Strongly-ordered" and access index 3 "Full access".
        assertEquals(Arrays.asList(1, false, "SRAM", "0x20000000", "512MB", "Strongly-ordered", "Full access"), Arrays.asList(row));
    }

    @Test
    public void tableEditsWriteSymbols() throws Exception {
        Host.start(false, Host.core());
        JTable table = table();
        table.editCellAt(3, 4);
        ((JComboBox<?>) table.getEditorComponent()).setSelectedItem("1KB");
        // Choosing an item fires the combo's action, and DefaultCellEditor stops editing on that,
        // so the model has already stored index 5.
        assertEquals(5, value("MPU_Region_3_Size"));
        table.setValueAt(true, 3, 1);
        table.setValueAt("Peripherals", 3, 2);
        table.setValueAt("0x08000000", 3, 3);
        table.setValueAt("Device, shareable", 3, 5);
        table.setValueAt("Read-only", 3, 6);
        // Enable, Name and Address are stored as given, while Type and Access store list indexes:
        // "Device, shareable" is 1 and "Read-only" is 5.
        assertEquals(Arrays.asList(true, "Peripherals", "0x08000000", 1, 5),
                Arrays.asList(value("MPU_Region_3_Enable"), value("MPU_Region_Name3"), value("MPU_Region_3_Address"),
                        value("MPU_Region_3_Type"), value("MPU_Region_3_Access")));
    }

    @Test
    public void databaseChangeShowsAfterRebuild() throws Exception {
        Host.start(false, Host.core());
        Host.command("set MPU_Region_2_Size 5");
        Host.command("set MPU_Region_2_Enable true");
        // The set commands store the texts "5" and "true", and the table keeps its old row until
        // it is rebuilt.
        assertEquals("512MB", table().getValueAt(2, 4));
        MPUState.rebuildNow();
        // On rebuild, Integer.parseInt("5") picks "1KB" and Boolean.valueOf("true") gives true.
        assertEquals("1KB", table().getValueAt(2, 4));
        assertEquals(true, table().getValueAt(2, 1));
    }
}
