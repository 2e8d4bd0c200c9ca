/*
 * Checks that the VideoListenerRegistry singleton hands back the very listener registered for a
 * placement, gives null for other placements, and gives null again after unregistering.
 */
package com.pelderix.ads;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class VideoListenerRegistryTest {

    @Test
    public void keepsAListenerPerPlacementUntilUnregistered() {
        // A do-nothing proxy, since only the listener's identity is compared.
        VideoAdListener listener = (VideoAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{VideoAdListener.class}, (p, m, a) -> null);
        VideoListenerRegistry registry = VideoListenerRegistry.getInstance();
        registry.registerListener("p1", listener);
        assertSame(listener, registry.getListener("p1"));
        assertNull(registry.getListener("p2"));
        registry.unregisterListener("p1");
        assertNull(registry.getListener("p1"));
    }
}
