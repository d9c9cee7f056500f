/*
 * Immutable, serializable record of one section, holding an id, a create key and a name.
 */
package com.ms.apps.models;

import java.io.Serializable;

public class ListSectionsChild implements Serializable {

    private final String Sections_Id;
    private final String Sections_CreateKey;
    private final String Sections_Name;

    /**
     * The three strings are matched only by position, so argument order must match the field
     * order.
     */
    public ListSectionsChild(String Sections_Id, String Sections_CreateKey, String Sections_Name) {

        this.Sections_Id = Sections_Id;
        this.Sections_CreateKey = Sections_CreateKey;
        this.Sections_Name = Sections_Name;

    }

    public String getSections_Id() { return Sections_Id; }
    public String getSections_CreateKey() { return Sections_CreateKey; }
    public String getSections_Name() { return Sections_Name; }

}
