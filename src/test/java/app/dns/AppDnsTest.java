package app.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.app.network.dns.IPStatusCache;

import app.dns.strategy.GoogleHttpStrategy;

import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInApp;

/** Job M4: the DNS rules of the app's transport (the cache; the last fallback, DNS over HTTP, asks where the setting points). */
@RunWith(RobolectricTestRunner.class)
public class AppDnsTest {

    private AppDns dns;

    @Before
    public void cacheOnly() {
        dns = new AppDns();
        dns.strategy.next = null;
        DnsCache.getInstance().entries.clear();
        IPStatusCache.getInstance().cacheMap.clear();
    }

    private static void cache(String host, String ip, long ageSeconds) throws UnknownHostException {
        DnsCache.Entry entry = new DnsCache.Entry();
        entry.address = InetAddress.getByName(ip);
        entry.time = System.nanoTime() - TimeUnit.SECONDS.toNanos(ageSeconds);
        DnsCache.getInstance().entries.put(host, entry);
    }

    @Test
    public void freshEntryAnswersWhateverTheCaseOfTheHost() throws Exception {
        cache("api.example.test", "127.0.0.9", 10);
        List<InetAddress> addresses = dns.lookup("API.Example.Test");
        assertEquals("127.0.0.9", addresses.get(0).getHostAddress());
    }

    @Test
    public void lastFallbackAsksTheServerOfTheSetting() throws Exception {
        dns.strategy = new GoogleHttpStrategy();
        List<InetAddress> addresses = dns.lookup("api.example.test");
        assertEquals(URI.create(StandInApp.server().url()).getHost(), addresses.get(0).getHostAddress());
        assertTrue(StandInApp.server().wasRequested("/resolve"));
    }

    @Test
    public void expiredEntryIsDroppedAndTheLookupFails() throws Exception {
        cache("api.example.test", "127.0.0.9", 7300);
        try {
            dns.lookup("api.example.test");
            fail("an expired entry must not answer");
        } catch (UnknownHostException expected) {
        }
        assertFalse(DnsCache.getInstance().entries.containsKey("api.example.test"));
    }

    @Test
    public void addressThatFailedTooOftenIsStillTriedWhenNothingElseIsLeft() throws Exception {
        cache("api.example.test", "127.0.0.9", 10);
        IPStatusCache.CacheEntry failed = new IPStatusCache.CacheEntry();
        failed.ttl = 3;
        IPStatusCache.getInstance().cacheMap.put(
                IPStatusCache.getInstance().buildCacheKey("api.example.test", "127.0.0.9"), failed);

        List<InetAddress> addresses = dns.lookup("api.example.test");
        assertEquals("127.0.0.9", addresses.get(0).getHostAddress());
        // no usable address: the failure counts and the host's cache entry start afresh
        assertTrue(IPStatusCache.getInstance().cacheMap.isEmpty());
        assertFalse(DnsCache.getInstance().entries.containsKey("api.example.test"));
    }
}
