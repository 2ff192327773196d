/*
 * Firebase encoder that writes a StorageMetrics object as a single field, storageMetrics, whose
 * descriptor is tagged 1; INSTANCE is the shared encoder.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR = CommonUtil.withTag(1, FieldDescriptor.builder("storageMetrics"));

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so a wrong value or context type throws ClassCastException.
        StorageMetrics metrics = (StorageMetrics) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(STORAGE_METRICS_DESCRIPTOR, metrics.storageMetrics);
    }
}
