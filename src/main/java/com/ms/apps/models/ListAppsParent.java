/*
 * Serializable pairing of a Checked_0x string with a list of ListAppsChild entries, whose elements
 * are also Serializable.
 */
package com.ms.apps.models;

import java.io.Serializable;
import java.util.List;

public class ListAppsParent implements Serializable {

    private final String Checked_0x;
    private final List<ListAppsChild> List_Apps;

    public ListAppsParent(String Checked_0x, List<ListAppsChild> List_Apps) {

        this.Checked_0x = Checked_0x;
        // Stores the caller's list reference, so the getter returns that same list.
        this.List_Apps = List_Apps;

    }

    public String getChecked_0x() { return Checked_0x; }
    public List<ListAppsChild> getList_Apps() { return List_Apps; }

}
