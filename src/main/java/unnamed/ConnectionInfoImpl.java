/*
 * An immutable value pairing a connection type with a mobile subtype. Equality, hashing and the
 * text form all cover both fields, and either field may be null.
 */
package unnamed;

public final class ConnectionInfoImpl
extends ConnectionInfo {
    public final ConnectionType networkType;
    public final ConnectionSubtype mobileSubtype;

    public ConnectionInfoImpl(ConnectionType connectionType, ConnectionSubtype connectionSubtype) {
        this.networkType = connectionType;
        this.mobileSubtype = connectionSubtype;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof ConnectionInfo) {
            ConnectionInfo other = (ConnectionInfo)object;
            ConnectionType type = this.networkType;
            // Two nulls in the same field count as equal, while a null on only one side makes the
            // objects unequal.
            if (type == null ? ((ConnectionInfoImpl)other).networkType == null : type.equals(((ConnectionInfoImpl)other).networkType)) {
                ConnectionSubtype subtype = this.mobileSubtype;
                if (subtype == null ? ((ConnectionInfoImpl)other).mobileSubtype == null : subtype.equals(((ConnectionInfoImpl)other).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = 0;
        ConnectionType type = this.networkType;
        // The type's hash is XORed with a constant, multiplied by 1000003, then XORed with the
        // subtype's hash. A null field adds 0, so equal objects always get equal hashes.
        int n2 = ((type == null ? 0 : type.hashCode()) ^ 0xF4243) * 1000003;
        ConnectionSubtype subtype = this.mobileSubtype;
        if (subtype != null) {
            n = subtype.hashCode();
        }
        return n2 ^ n;
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
