/*
 * Stand-in for the Migu SDK's CustomSheet (com.rich.czlylibary; no registry serves the SDK): a
 * music sheet the user created.
 */
package com.rich.czlylibary.bean;

public class CustomSheet extends Result {
    private String sheetId;
    private String sheetName;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
}
