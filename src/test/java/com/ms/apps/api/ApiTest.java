/*
 * Checks Api.fetchListNotifications against a MockWebServer. Retrofit with the Gson converter
 * posts the map as a JSON body, and the answer's "Notifications" and "List_Notifications" fields
 * fill NotificationParent. Each list element becomes a NotificationChild.
 */
package com.ms.apps.api;

import static org.junit.Assert.assertEquals;

import com.ms.apps.models.NotificationChild;
import com.ms.apps.models.NotificationParent;

import org.junit.Test;

import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiTest {

    @Test
    public void fetchListNotificationsParsesTheAnswerIntoItsModels() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Empty objects are enough, since only the list's size and element type are checked.
            server.enqueue(new MockResponse().setBody("{\"Notifications\":\"Yes\",\"List_Notifications\":[{},{}]}"));
            Api api = new Retrofit.Builder().baseUrl(server.url("/store/"))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
            HashMap<String, String> body = new HashMap<>();
            body.put("key", "k");

            NotificationParent parent = api.fetchListNotifications(body).execute().body();
            assertEquals("Yes", parent.getNotifications());
            assertEquals(2, parent.getList_Notifications().size());
            assertEquals(NotificationChild.class, parent.getList_Notifications().get(1).getClass());
            RecordedRequest request = server.takeRequest();
            // The base URL ends in /store/, yet the request goes to /api_Notifications.php. This
            // shows the endpoint's path replaces the base path rather than extending it.
            assertEquals("POST /api_Notifications.php HTTP/1.1", request.getRequestLine());
            // A single key gives an exact JSON string; with more keys, HashMap's order would make
            // this comparison unreliable.
            assertEquals("{\"key\":\"k\"}", request.getBody().readUtf8());
        }
    }
}
