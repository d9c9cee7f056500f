/*
 * Serializable wrapper for a list of ListSectionsChild, keeping the list reference passed to its
 * constructor.
 */
package com.ms.apps.models;

import java.io.Serializable;
import java.util.List;

public class ListSectionsParent implements Serializable {

    private final List<ListSectionsChild> Sections;

    public ListSectionsParent(List<ListSectionsChild> Sections) {

        this.Sections = Sections;

    }

    public List<ListSectionsChild> getSections() { return Sections; }
    
}
