/*
 * Receives outcomes of connecting to and authenticating with the Ignite service, plus a notice
 * when Odt is unsupported.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteServiceCallback {
    void onIgniteServiceAuthenticated(String userId);
    void onIgniteServiceAuthenticationFailed(String reason);
    void onIgniteServiceConnected(ComponentName name, IBinder service);
    void onIgniteServiceConnectionFailed(String reason);
    void onOdtUnsupported();
}
