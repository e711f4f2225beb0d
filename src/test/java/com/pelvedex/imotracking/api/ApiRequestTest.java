package com.pelvedex.imotracking.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.pelvedex.imotracking.TrackerTest;
import com.pelvedex.imotracking.model.SingleAdResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServer;

public class ApiRequestTest extends TrackerTest {
    private static final String API = "https://tracker.example/api/v1/publishers/apps/7/";

    @Test
    public void getAppendsItsParamsOnceAsAQueryAndOtherMethodsKeepTheirUrl() throws Exception {
        AdTypeRequest single = new AdTypeRequest(7, null, null);
        // Asking twice gives the same URL, so the query is appended only once.
        assertEquals(API + "ads/types/4?countImpression=false", single.getUrl());
        assertEquals(API + "ads/types/4?countImpression=false", single.getUrl());

        String paged = new TopsPagedRequest(7, "new", 3, null, null).getUrl();
        assertTrue(paged, paged.startsWith(API + "tops/new?"));
        // The order of the query's params is not fixed, so they are compared as sets.
        assertEquals(new HashSet<>(Arrays.asList("pageSize=20", "pageIndex=3")),
                new HashSet<>(Arrays.asList(paged.substring(paged.indexOf('?') + 1).split("&"))));

        AdClicksRequest click = new AdClicksRequest(7, 5, 9, null, null);
        // Params added after construction do not reach a non-GET URL; its query holds only
        // impressionId.
        click.getParams().put("extra", "1");
        assertEquals(API + "ads/5/clicks?impressionId=9", click.getUrl());
    }

    @Test
    public void errorResponsesReachTheRightListener() {
        // Status 500 must reach the error listener as a ServerError.
        server.on("GET tracker.example/api/v1/publishers/apps/1/ads/types/4", c -> {
            c.status = 500;
            return StubServer.error(500, "Down");
        });
        // A cut-off JSON body must reach the error listener as a ParseError.
        server.on("GET tracker.example/api/v1/publishers/apps/2/ads/types/4", c -> "{\"error\":0,\"result\":");
        // A well-formed error body still reaches the success listener, with its code and message.
        server.on("GET tracker.example/api/v1/publishers/apps/3/ads/types/4", c -> StubServer.error(3, "No ad"));
        // await reads the map while responses are delivered.
        Map<Integer, Object> got = new ConcurrentHashMap<>();
        RequestQueueManager queue = RequestQueueManager.getInstance(RuntimeEnvironment.getApplication());
        for (int app = 1; app <= 3; app++) {
            final int key = app;
            queue.addToQueue(new AdTypeRequest(app, r -> got.put(key, r), e -> got.put(key, e)));
        }
        await(() -> got.size() == 3);

        assertTrue(got.get(1) instanceof ServerError);
        assertTrue(got.get(2) instanceof ParseError);
        SingleAdResponse noAd = (SingleAdResponse) got.get(3);
        assertEquals(3, noAd.error);
        assertEquals("No ad", noAd.displayMessage);
    }
}
