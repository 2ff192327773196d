/*
 * Supplies one of two values on demand from an injected Context provider. A factoryId of 0 yields
 * the package name, and any other value builds a new EventStoreHelper.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProviderFactory implements Provider {

    /**
     * Taken from the constructor's methodId parameter and read on every get(), so one instance
     * always yields the same kind of value.
     */
    public final int factoryId;

    public final Provider contextProvider;

    public ContextProviderFactory(Provider contextProvider, int methodId) {
        this.factoryId = methodId;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        switch (this.factoryId) {
            case 0: {
                String packageName = ((Context) this.contextProvider.get()).getPackageName();
                if (packageName == null) {
                    Assertions.fail("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            }
            default: {
            	Context context = (Context) this.contextProvider.get();
            	// The constant is boxed and then unboxed, so the plain DEFAULT_PRIORITY value is
            	// passed on.
            	int version = Integer.valueOf(EventStoreHelper.DEFAULT_PRIORITY);
                return new EventStoreHelper(context, "com.google.android.datatransport.events", version);
            }
        }
    }
}
