/*
 * Android TLS platform that hands socket-specific work to adapters. The constructor keeps, in
 * priority order, those that report support: an API 29+ adapter and lazy Play provider, Conscrypt
 * and BouncyCastle adapters. TLS setup and protocol lookup then use the first kept adapter whose
 * matchesSocket accepts the socket. It also builds certificate chain cleaners and asks
 * NetworkSecurityPolicy about cleartext traffic.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class PlatformTlsSocketAdapter extends TlsPlatform {
    /**
     * True only on Android at SDK level 29 or above, computed once when the class loads.
     */
    public static final boolean isApi29Plus = DebugUtil.isAndroid() && Build.VERSION.SDK_INT >= 29;

    public final ArrayList supportedAdapters;

    public PlatformTlsSocketAdapter() {
        Api29SocketAdapter context;
        // Below API 29 the first slot stays null and filterNotNull drops it, so three or four
        // adapters remain before support filtering.
        if (DebugUtil.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            context = new Api29SocketAdapter();
        } else {
            context = null;
        }
        SocketAdapter[] adapters = new SocketAdapter[4];
        adapters[0] = context;
        adapters[1] = new LazySocketAdapter(PlayProviderSocketAdapters.factory);
        adapters[2] = new LazySocketAdapter(ConscryptSocketAdapters.factory);
        adapters[3] = new LazySocketAdapter(BouncyCastleSocketAdapters.factory);
        List<SocketAdapter> rawAdapters = ArrayUtils.filterNotNull(adapters);
        ArrayList<SocketAdapter> supported = new ArrayList<>();
        Iterator<SocketAdapter> iterator = rawAdapters.iterator();
        while (iterator.hasNext()) {
            SocketAdapter adapter = iterator.next();
            // isSupported is asked only here; adapters that fail are not consulted afterwards.
            if (adapter.isSupported()) {
                supported.add(adapter);
            }
        }
        this.supportedAdapters = supported;
    }

    @Override

    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        X509TrustManagerExtensions extensions = null;
        try {
            // The constructor rejects unsupported trust managers with IllegalArgumentException.
            // Control then falls to the BasicChainCleaner built from the trust manager's root
            // index.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
            // ignored
        }
        CertificateChainCleaner cleaner = (extensions != null) ? new TrustManagerExtensionsCleaner(trustManager, extensions) : null;
        return (cleaner != null) ? cleaner : new BasicChainCleaner(buildTrustRootIndex(trustManager));
    }

    @Override

    public void configureTls(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException {
        SocketAdapter adapter = null;
        for (SocketAdapter candidate : (ArrayList<SocketAdapter>) supportedAdapters) {
            if (candidate.matchesSocket(socket)) {
                adapter = candidate;
                break;
            }
        }
        // With no matching adapter, the socket is left unconfigured and no error is raised.
        if (adapter != null) {
            adapter.configureTlsExtensions(socket, hostname, protocols);
        }
    }

    @Override

    public String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        SocketAdapter adapter = null;
        for (SocketAdapter candidate : (ArrayList<SocketAdapter>) supportedAdapters) {
            if (candidate.matchesSocket(socket)) {
                adapter = candidate;
                break;
            }
        }
        if (adapter != null) {
            return adapter.getSelectedProtocol(socket);
        }
        // null means no adapter matched this socket.
        return null;
    }

    @Override
    public boolean isCleartextTrafficPermitted2(String hostname) {
        hostname.getClass();

        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
