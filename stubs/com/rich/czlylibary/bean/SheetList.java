/*
 * Stand-in for the Migu SDK's SheetList (com.rich.czlylibary; no registry serves the SDK): the
 * user's own music sheets.
 */
package com.rich.czlylibary.bean;

import java.util.List;

public class SheetList extends Result {
    private List<CustomSheet> sheets;

    public List<CustomSheet> getSheets() {
        return sheets;
    }

    public void setSheets(List<CustomSheet> sheets) {
        this.sheets = sheets;
    }
}
