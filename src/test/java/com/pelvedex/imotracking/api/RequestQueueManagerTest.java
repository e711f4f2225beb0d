package com.pelvedex.imotracking.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvedex.imotracking.TrackerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import stubserver.StubServer;

public class RequestQueueManagerTest extends TrackerTest {
    @Test
    public void aRequestCarriesTheCommonHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        // A known device id, so the header can be compared.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // Taken before queuing, so the sent time must fall between this and the check.
        long before = System.currentTimeMillis();
        RequestQueueManager.getInstance(context).addToQueue(new AdTypeRequest(14, r -> { }, null));
        await(() -> !server.hits("GET .*/apps/14/ads/types/4").isEmpty());

        StubServer.Call call = server.hits("GET .*/apps/14/ads/types/4").get(0);
        assertEquals("a1b2c3", call.header("a"));
        assertEquals("1", call.header("p"));
        // This header is Base64 of UTF-8 JSON with the device model and SDK level.
        JsonObject device = new JsonParser().parse(new String(Base64.getDecoder().decode(call.header("c")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(Build.MODEL, device.get("model").getAsString());
        assertEquals(Build.VERSION.SDK_INT, device.get("sdk").getAsInt());
        // Milliseconds since the epoch, like currentTimeMillis.
        long time = Long.parseLong(call.header("t"));
        assertTrue(time >= before && time <= System.currentTimeMillis());
    }
}
