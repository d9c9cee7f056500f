package com.ms.apps.models;

import java.io.Serializable;

/**
 * One entry of NotificationParent's List_Notifications. Nothing in the app reads its fields yet.
 */
public class NotificationChild implements Serializable {
}
