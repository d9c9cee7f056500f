/*
 * Retrofit endpoint declarations: two GET calls, for sections and settings, and three POST calls
 * whose string map is sent as the request body, for the app list, notifications and account
 * registration.
 */
package com.ms.apps.api;

import com.ms.apps.models.ListAppsParent;
import com.ms.apps.models.ListRegister;
import com.ms.apps.models.ListSectionsParent;
import com.ms.apps.models.ListSettings;
import com.ms.apps.models.NotificationParent;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Api {

    /**
     * Paths that start with "/" are resolved by Retrofit against the host root of the base URL, so
     * any path segment in the base URL is dropped.
     */
    @GET("/Sections.php")
    Call<ListSectionsParent> fetchListSections();

    @GET("/info.php")
    Call<ListSettings> fetchListSettings();

    @POST("/list.php")
    Call<ListAppsParent> fetchListApps(@Body HashMap<String, String> body);

    @POST("/api_Notifications.php")
    Call<NotificationParent> fetchListNotifications(@Body HashMap<String, String> body);

    @POST("/api.php")
    Call<ListRegister> registerAccount(@Body HashMap<String, String> body);

}
