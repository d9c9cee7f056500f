/*
 * Mutable, serializable holder for a Notifications string and a list of NotificationChild entries;
 * unlike the other parent classes it has setters for both fields.
 */
package com.ms.apps.models;

import java.io.Serializable;
import java.util.List;

public class NotificationParent implements Serializable {

    private String Notifications;

    /**
     * Serializing this object needs every element in the list to be Serializable, or Java
     * serialization throws NotSerializableException.
     */
    private List<NotificationChild> List_Notifications;

    public NotificationParent(String Notifications, List<NotificationChild> List_Notifications) {

        this.Notifications = Notifications;
        this.List_Notifications = List_Notifications;
    }

    public String getNotifications() { return Notifications; }
    public void setNotifications(String Notifications) { this.Notifications = Notifications; }
    public List<NotificationChild> getList_Notifications() { return List_Notifications; }
    public void setList_Notifications(List<NotificationChild> List_Notifications) { this.List_Notifications = List_Notifications; }


}
