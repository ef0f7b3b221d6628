/*
 * Exercises WebClient's shared OkHttp client and its cached WebInterface against a local
 * MockWebServer. The first test posts a body and checks that it arrives unchanged, and also checks
 * the 60000 ms connect timeout and the Stetho network interceptor. The second test swaps the
 * static base URL, expects rejection when the URL lacks a trailing slash, and then expects one
 * reused instance.
 */
package mitavel.doit_sundarbazar_lumjung.RetroFitHelper;

import static org.junit.Assert.*;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;

public class WebClientTest {
    @Test
    public void clientCarriesRequestUnchanged() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The response is queued before the call is made, because the server answers requests
            // in the order their responses were enqueued.
            server.enqueue(new MockResponse().setBody("ok"));
            server.start();
            OkHttpClient client = WebClient.provideOkHttpCleint();
            Request request = new Request.Builder().url(server.url("/complaint"))
                    .post(RequestBody.create(null, "hello")).build();
            assertEquals("ok", client.newCall(request).execute().body().string());
            // takeRequest returns what the server actually received, so the method, path and body
            // checks reflect the client's real output.
            RecordedRequest recorded = server.takeRequest();
            assertEquals("POST /complaint", recorded.getMethod() + " " + recorded.getPath());
            assertEquals("hello", recorded.getBody().readUtf8());
            assertEquals(60000, client.connectTimeoutMillis());
            assertTrue(client.networkInterceptors().get(0) instanceof StethoInterceptor);
        }
    }

    @Test
    public void webClientIsBuiltOnceForBaseURL() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.start();
            assertTrue(WebClient.baseURL.startsWith("https://"));
            // Static state persists between tests, so clearing the cached instance forces the next
            // getWebClient call to rebuild from the new baseURL.
            WebClient.webInterface = null;
            WebClient.baseURL = server.url("/api").toString();
            try {
                // A base URL such as ".../api" without a trailing slash must throw
                // IllegalArgumentException.
                WebClient.getWebClient();
                fail();
            } catch (IllegalArgumentException expected) {
            }
            WebClient.baseURL = server.url("/api/").toString();
            WebInterface webInterface = WebClient.getWebClient();
            assertNotNull(webInterface);
            // A repeat call must hand back the cached object, not build a new one.
            assertSame(webInterface, WebClient.getWebClient());
        }
    }
}
