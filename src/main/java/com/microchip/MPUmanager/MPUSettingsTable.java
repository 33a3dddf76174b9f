package com.microchip.MPUmanager;

import com.microchip.h3.database.symbol.Symbol;
import com.microchip.mh3.database.Database;

import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class MPUSettingsTable extends JTable
{
    //
    // Column names; from Enable on, all but Name are also the suffix of the region's symbol ID.
    //
    private static final String[] COLUMNS = {"Region", "Enable", "Name", "Address", "Size", "Type", "Access"};
    private final DefaultTableModel model;
    //
    // The MPUState list of each column chosen from one (Name, Size, Type and Access), else null.
    //
    private final List<List<String>> lists = Arrays.asList(null, null, MPUState.getOptionsList(), null,
            MPUState.getSizeList(), MPUState.getTypeList(), MPUState.getDataAccessList());

    public MPUSettingsTable()
    {
        model = new DefaultTableModel(COLUMNS, 0) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column == 1 ? Boolean.class : Object.class;
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return column > 0;
            }

            @Override
            public void setValueAt(Object value, int row, int column) {
                super.setValueAt(value, row, column);
                // Each edit is written at once; Size, Type and Access store the index of the chosen entry.
                Database.get().getComponentManager().setSymbolUserValue(null, "core", symbolID(row, column),
                        column > 3 ? lists.get(column).indexOf(value) : value);
            }
        };
        setModel(model);

        for (int column = 2; column < COLUMNS.length; column++)
        {
            List<String> list = lists.get(column);
            if (list != null)
                getColumnModel().getColumn(column).setCellEditor(new DefaultCellEditor(new JComboBox<>(list.toArray(new String[0]))));
        }

        // Read now: MPUManager.show calls rebuildNow before this table's window listens to MPUState.
        rebuild();
    }

    private static String symbolID(int region, int column)
    {
        return column == 2 ? "MPU_Region_Name" + region : "MPU_Region_" + region + "_" + COLUMNS[column];
    }

    private static Symbol getSymbol(int region, int column)
    {
        return Database.get().getComponentManager().getSymbolByID(null, "core", symbolID(region, column));
    }

    //
    //  Reads a row for each region of the "core" component, for as long as its Size symbol exists.
    //
    public void rebuild()
    {
        model.setRowCount(0);
        for (int region = 0; getSymbol(region, 4) != null; region++)
        {
            Object[] row = new Object[COLUMNS.length];
            row[0] = region;
            for (int column = 1; column < COLUMNS.length; column++)
            {
                Symbol symbol = getSymbol(region, column);
                // A value may be stored as text, a Boolean or an index.
                String value = symbol.getComponent().getSymbolValue(symbol.getID()).toString();
                row[column] = column == 1 ? Boolean.valueOf(value) : column > 3 ? lists.get(column).get(Integer.parseInt(value)) : value;
            }
            model.addRow(row);
        }
    }

    //
    //  Lets go of the rows and the editors.
    //
    public void destroy()
    {
        removeEditor();
        model.setRowCount(0);
        for (int column = 0; column < COLUMNS.length; column++)
            getColumnModel().getColumn(column).setCellEditor(null);
    }
}
