/*
 * Immutable, serializable record of one app entry, holding ten strings that are set once in the
 * constructor and only read through getters, so the entry can be passed between components, for
 * example inside a ListAppsParent.
 */
package com.ms.apps.models;

import java.io.Serializable;

public class ListAppsChild implements Serializable {

    private final String Icon;
    private final String Section;
    private final String Name;
    private final String Version;
    private final String Bundleid;
    private final String Data;
    private final String NSURL;
    private final String Sections_Id;
    private final String SizeFile;
    private final String Description;

    /**
     * All ten parameters are strings, so they are matched only by position; swapping two still
     * compiles but stores values in the wrong fields.
     */
    public ListAppsChild(String Icon, String Section, String Name, String Version, String Bundleid, String Data, String NSURL, String Sections_Id, String SizeFile, String Description) {
        this.Icon = Icon;
        this.Section = Section;
        this.Name = Name;
        this.Version = Version;
        this.Bundleid = Bundleid;
        this.Data = Data;
        this.NSURL = NSURL;
        this.Sections_Id = Sections_Id;
        this.SizeFile = SizeFile;
        this.Description = Description;
    }

    public String getIcon() { return Icon; }
    public String getSection() { return Section; }
    public String getName() { return Name; }
    public String getVersion() { return Version; }
    public String getBundleid() { return Bundleid; }
    public String getData() { return Data; }
    public String getNSURL() { return NSURL; }
    public String getSections_Id() { return Sections_Id; }
    public String getSizeFile() { return SizeFile; }
    public String getDescription() { return Description; }

}
