/*
 * Death callback for a service binder: it logs the event when INFO logging is on, drops every
 * pending request and posts task 1 back to the owning connection.
 */
package unnamed;

import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    public final ServiceConnectionImpl owner;

    public ServiceDeathRecipient(ServiceConnectionImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void binderDied() {
        ServiceConnectionImpl server = this.owner;
        if (Log.isLoggable("ServiceConnMgrImpl", Log.INFO)) {
            Log.i("ServiceConnMgrImpl", "Binder has died: ".concat(server.name));
        }

        ArrayList pending = server.pendingRequests;
        // The list is cleared while holding its own monitor.
        synchronized (pending) {
            pending.clear();
        }
        server.post(new ServiceConnTask(server, 1));
    }
}
