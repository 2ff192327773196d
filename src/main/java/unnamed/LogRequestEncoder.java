/*
 * Encodes a log batch for the Firebase encoders library by writing its list of log requests under
 * the single field logRequest; INSTANCE is a shared encoder with no state.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder INSTANCE = new LogRequestEncoder();
    public static final FieldDescriptor LOG_REQUEST_FIELD =
            FieldDescriptor.of("logRequest");

    @Override
    public final void encode(
            Object value,
            Object objectEncoderContext)
            throws IOException {
        // The value must be a LogBatchImpl, since the list is read from that class; any other
        // LogBatch type fails the cast.
        LogBatch request = (LogBatch) value;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) objectEncoderContext;
        ArrayList list = ((LogBatchImpl) request).logRequests;
        encoderContext.add(LOG_REQUEST_FIELD, list);
    }
}
