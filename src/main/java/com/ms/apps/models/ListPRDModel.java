/*
 * Realm-persisted record of a download link and its title, both changed through setters.
 */
package com.ms.apps.models;

import io.realm.RealmObject;

public class ListPRDModel extends RealmObject {

    private String download_link;
    private String download_title;

    /**
     * Realm needs a public no-argument constructor to create instances when reading stored
     * objects.
     */
    public ListPRDModel() { }

    public String getDownload_link() { return download_link; }
    public void setDownload_link(String download_link) { this.download_link = download_link; }
    public String getDownload_title() { return download_title; }
    public void setDownload_title(String download_title) { this.download_title = download_title; }

}
