/*
 * Holds a remote service API reference and its primary and secondary handlers, with no logic of
 * its own.
 */
package unnamed;

import com.digitalturbine.ignite.cl.aidl.IIgniteServiceAPI;

public final class IgniteServiceConnection {
    public IIgniteServiceAPI igniteService;
    public SecondaryHandler secondaryHandler;
    public PrimaryHandler primaryHandler;
}
