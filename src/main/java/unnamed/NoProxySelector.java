/*
 * Singleton ProxySelector that maps each non-null URI to a list holding only Proxy.NO_PROXY and
 * ignores reports of failed connections.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }


    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return ProxyLists.listOf(Proxy.NO_PROXY);
        }
        // A null URI is handed to Check.require with a message instead of producing a list.
        Check.require("uri must not be null");
        return null;
    }
}
