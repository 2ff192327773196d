/*
 * Collects static helpers and a default encoder. The helpers build and cancel coroutine scopes
 * through the context's job, wrap numbers and strings as primitive values with null mapped to
 * NullValue, format durations, filter hop-by-hop headers and strip response bodies. The encoder
 * routes every typed element call through the encodeElement hook and then the matching
 * single-value method. In this base, float, double, boolean, char, string, enum and null values
 * throw, while int, byte, long and short are abstract. Nested objects, values and collections keep
 * using this same encoder.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public abstract class BaseEncoder implements ObjectEncoder2, ValueEncoder2 {
    public static SharedHandle sharedHandle;
    public static final NamedSymbol REMOVED_TASK = new NamedSymbol("REMOVED_TASK", 2);
    public static final NamedSymbol CLOSED_EMPTY = new NamedSymbol("CLOSED_EMPTY", 2);

    /** Wraps the context in a scope, adding a new job when the context has none. */
    public static final ContextScopeImpl createScope(ScopeContext context) {
        return new ContextScopeImpl(context.get(ContextKeys.JOB) == null ? context.plus(Jobs.create()) : context);
    }

    /**
     * A null number becomes the shared NullValue rather than a literal; non-null numbers are
     * stored with the flag false, while stringPrimitive passes true for strings.
     */
    public static final PrimitiveValue numberPrimitive(Number number) {
        if (number == null) {
            return NullValue.INSTANCE;
        }
        return new LiteralValue(number, false);
    }

    public static final PrimitiveValue stringPrimitive(String s) {
        if (s == null) {
            return NullValue.INSTANCE;
        }
        return new LiteralValue(s, true);
    }

    /**
     * Combines a new supervisor job with the main dispatcher, so the scope has a job that
     * cancelScope and isScopeActive can find.
     */
    public static final ContextScopeImpl mainScope() {
        SupervisorJobImpl supervisor = SupervisorJobs.create();
        DispatcherBase defaultDispatcher = DispatcherRegistry.DEFAULT;
        ScopeContext context = ContextOps.combine(supervisor, MainDispatcherHolder.DISPATCHER);
        return new ContextScopeImpl(context);
    }

    public static final void cancelScope(CoroutineScopeLike scope, CancellationException cause) {
        JobLike job = (JobLike) scope.getCoroutineContext().get(ContextKeys.JOB);
        if (job != null) {
            job.cancel(cause);
            return;
        }
        // A context without a job is reported through Failures.illegalState with the scope instead
        // of being silently ignored.
        Failures.illegalState(scope, "Scope cannot be cancelled because it does not have a job: ");
    }

    public static final Object coroutineScope(SuspendBlock block, ContinuationLike continuation) {
        // Runs the block through startUndispatched on a ScopedCoroutine that wraps the caller's
        // continuation and shares its context; whatever startUndispatched returns is passed back
        // unchanged.
        ScopedCoroutine coroutine = new ScopedCoroutine(continuation, continuation.getContext());
        return TimeUtil.startUndispatched(coroutine, true, coroutine, block);
    }

    public static final void failUnexpectedElement(ElementNode element, String expected) {
        throw new IllegalArgumentException("Element " + KotlinClasses.of(element.getClass()) + " is not a " + expected);
    }

    /** Formats a duration in nanoseconds as a rounded, right-aligned value in s, ms or \u00b5s. */
    public static final String formatDuration(long nanos) {
        // Java division truncates toward zero, so adding half a unit for positive values and
        // subtracting it for negative ones rounds half away from zero. The thresholds sit at 999.5
        // of the smaller unit, so a rounded count never reads 1000: 999_499 ns gives 999 µs, and
        // 999_500 ns gives 1 ms.
        String s;
        if (nanos <= -999500000L) {
            StringBuilder builder = new StringBuilder();
            s = StringBuilders.appendLong((nanos - 500000000L) / 1000000000L, " s ", builder);
        } else if (nanos <= -999500L) {
            StringBuilder builder = new StringBuilder();
            s = StringBuilders.appendLong((nanos - 500000L) / 1000000L, " ms", builder);
        } else if (nanos <= 0L) {
            StringBuilder builder = new StringBuilder();
            s = StringBuilders.appendLong((nanos - 500L) / 1000L, " \u00b5s", builder);
        } else if (nanos < 999500L) {
            StringBuilder builder = new StringBuilder();
            s = StringBuilders.appendLong((nanos + 500L) / 1000L, " \u00b5s", builder);
        } else if (nanos < 999500000L) {
            StringBuilder builder = new StringBuilder();
            s = StringBuilders.appendLong((nanos + 500000L) / 1000000L, " ms", builder);
        } else {
            StringBuilder builder = new StringBuilder();
            s = StringBuilders.appendLong((nanos + 500000000L) / 1000000000L, " s ", builder);
        }
        // Right-aligns in six characters, and seconds carry a trailing space so every unit is two
        // wide; for example, 1_234_567 ns gives (1_234_567 + 500_000) / 1_000_000 = 1, printed as
        // two spaces then "1 ms".
        return String.format("%6s", Arrays.copyOf(new Object[]{s}, 1));
    }

    public static final Boolean booleanOrNull(PrimitiveValue primitive) {
        // Null content fails at getClass. Matching ignores case, so "TRUE" yields Boolean.TRUE and
        // any other text yields null.
        String s = primitive.getContent();
        String[] table = TextTables.TABLE;
        s.getClass();
        if (s.equalsIgnoreCase("true")) {
            return Boolean.TRUE;
        }
        if (s.equalsIgnoreCase("false")) {
            return Boolean.FALSE;
        }
        return null;
    }

    public static final boolean isScopeActive(CoroutineScopeLike scope) {
        JobLike job = (JobLike) scope.getCoroutineContext().get(ContextKeys.JOB);
        // A scope without a job counts as active, unlike cancelScope, which fails in that case.
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    /** Returns false for hop-by-hop HTTP headers. */
    public static boolean isEndToEndHeader(String name) {
        // Names are compared without regard to case; a null name matches none of them and so
        // counts as end-to-end.
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    public static boolean isNotClassFile(FilePath path) {
        return !TextMatch.endsWith(path.getName(), ".class", true);
    }

    public static final void logTask(QueuedTask task, WorkQueue queue, String message) {
        // The line is built before fine is called, even when fine logging is off: queue name, a
        // space, the message padded on the right to 22 characters, ": " and the task name.
        TaskScheduler.LOGGER.fine(new StringBuilder(queue.name).append(' ').append(String.format("%-22s", Arrays.copyOf(new Object[]{message}, 1)))
                .append(": ").append(task.name).toString());
    }

    public static final ContextScopeImpl plusContext(CoroutineScopeLike scope, ScopeContext context) {
        return new ContextScopeImpl(scope.getCoroutineContext().plus(context));
    }

    public static Executor rejectionPropagatingExecutor(Executor executor, ListenableFutureBase future) {
        // A null executor fails here; the inline executor is returned unwrapped, and every other
        // executor is wrapped together with the future.
        executor.getClass();
        if (executor == InlineExecutor.INSTANCE) {
            return executor;
        }
        return new RejectionPropagatingExecutor(executor, future);
    }

    /** Returns the response without its body, or the response itself when it has none. */
    public static HttpResponse stripBody(HttpResponse response) {
        // A null response comes back as null; only responses that carry a body are rebuilt,
        // through a builder whose body is cleared.
        if ((response == null ? null : response.body) != null) {
            HttpResponseBuilder builder = response.newBuilder();
            builder.body = null;
            response = builder.build();
        }
        return response;
    }

    @Override
    public void encodeIntElement(int index, int value, FieldDescriptor2 descriptor) {
        // Every element method calls the encodeElement hook with descriptor and index before
        // writing the value, so a subclass overriding the hook sees each element first.
        encodeElement(descriptor, index);
        encodeInt(value);
    }

    @Override
    public void encodeCharElement(GeneratedDescriptor descriptor, int index, char value) {
        encodeElement(descriptor, index);
        encodeChar(value);
    }

    @Override
    public void encodeValue(String timestamp) {
        timestamp.getClass();
        // Strings are rejected by default after the null check; a subclass that accepts text must
        // override this.
        throwNotSupported(timestamp);
    }

    @Override
    public void encodeFloatElement(FieldDescriptor2 descriptor, int index, float value) {
        encodeElement(descriptor, index);
        encodeFloat(value);
    }

    public void encodeElement(FieldDescriptor2 descriptor, int index) {
        // Only null-checks the descriptor here; it is the single point where element methods
        // report descriptor and index ahead of their value.
        descriptor.getClass();
    }

    public void throwNotSupported(Object value) {
        // The message names the value's class and this encoder's class; primitives arrive boxed,
        // so a rejected encodeDouble reports Double.
        throw new ArgumentValidationException("Non-serializable " + KotlinClasses.of(value.getClass()) +
                " is not supported by " + KotlinClasses.of(this.getClass()) + " encoder");
    }

    @Override
    public void endStructure(FieldDescriptor2 descriptor) {
        descriptor.getClass();
    }

    @Override
    public ValueEncoder2 beginValue(FieldDescriptor2 property) {
        property.getClass();
        // Returns this encoder, so nested values share its state.
        return this;
    }

    @Override
    public boolean shouldEncodeElementDefault(FieldDescriptor2 descriptor) {
        descriptor.getClass();
        // Always true, so element default values are encoded rather than skipped.
        return true;
    }

    @Override
    public void encodeDouble(double value) {
        throwNotSupported(value);
    }

    @Override
    public void encodeLongElement(FieldDescriptor2 descriptor, int index, long value) {
        encodeElement(descriptor, index);
        encodeLong(value);
    }

    @Override
    public ObjectEncoder2 beginObject(FieldDescriptor2 property) {
        property.getClass();
        return this;
    }

    @Override
    public void encodeBooleanElement(FieldDescriptor2 descriptor, int index, boolean value) {
        encodeElement(descriptor, index);
        encodeBoolean(value);
    }

    @Override
    public void encodeSerializableElement(FieldDescriptor2 descriptor, int index, ValueSerializer serializer, Object value) {
        descriptor.getClass();
        serializer.getClass();
        encodeElement(descriptor, index);
        encodeSerializableValue(serializer, value);
    }

    @Override
    public void encodeDoubleElement(FieldDescriptor2 descriptor, int index, double value) {
        encodeElement(descriptor, index);
        encodeDouble(value);
    }

    @Override
    public void encodeByteElement(GeneratedDescriptor descriptor, int index, byte value) {
        encodeElement(descriptor, index);
        encodeByte(value);
    }

    @Override
    public void encodeEnum(FieldDescriptor2 descriptor, int index) {
        descriptor.getClass();
        // Rejected by default; the message reports the boxed Integer index, not an enum constant.
        throwNotSupported(index);
    }

    @Override
    public void encodeShortElement(GeneratedDescriptor descriptor, int index, short value) {
        encodeElement(descriptor, index);
        encodeShort(value);
    }

    @Override
    public void encodeStringElement(FieldDescriptor2 descriptor, int index, String value) {
        // Null strings fail here before encodeElement runs; non-null ones still reach encodeValue,
        // which throws unless overridden.
        value.getClass();
        encodeElement(descriptor, index);
        encodeValue(value);
    }

    @Override
    public void encodeNullableSerializableElement(FieldDescriptor2 descriptor, int index, ValueSerializer serializer, Object value) {
        descriptor.getClass();
        serializer.getClass();
        encodeElement(descriptor, index);
        // A nullable serializer receives the value as is, null included; otherwise a null value
        // goes to encodeNull, which throws by default, and a non-null value is serialized
        // normally.
        if (serializer.getDescriptor().isNullable()) {
            encodeSerializableValue(serializer, value);
            return;
        }
        if (value == null) {
            encodeNull();
            return;
        }
        encodeSerializableValue(serializer, value);
    }

    @Override
    public ObjectEncoder2 encodeInlineElement(GeneratedDescriptor descriptor, int index) {
        encodeElement(descriptor, index);
        // The element's own descriptor is passed to beginObject, which in this base returns this
        // encoder.
        return beginObject(descriptor.getElementDescriptor(index));
    }

    @Override
    public ValueEncoder2 beginCollection(FieldDescriptor2 descriptor, int size) {
        descriptor.getClass();
        // The size is ignored; collections are encoded through beginValue, which returns this
        // encoder.
        return beginValue(descriptor);
    }

    @Override
    public void encodeNull() {
        throw new ArgumentValidationException("'null' is not supported by default");
    }

    @Override
    public void encodeSerializableValue(ValueSerializer serializer, Object value) {
        serializer.getClass();
        // The serializer is handed this encoder, so it writes by calling back into the methods
        // above.
        serializer.serialize(this, value);
    }

    @Override
    public void encodeBoolean(boolean value) {
        throwNotSupported(value);
    }

    @Override
    public void encodeFloat(float value) {
        throwNotSupported(value);
    }

    @Override
    public void encodeChar(char value) {
        throwNotSupported(value);
    }

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract void encodeByte(byte value);

    @Override
    public abstract void encodeLong(long value);

    @Override
    public abstract void encodeShort(short value);
}
