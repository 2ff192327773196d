/*
 * Static helpers with no shared state except the overlay receiver singleton. They build shared and
 * buffered flows, copy arrays with checks, compare nullable values with nulls first, do degree
 * trigonometry and report class-cast failures. They also do saturating duration arithmetic. The
 * duration code reads a long whose lowest bit is a unit flag and whose remaining bits hold the
 * amount, and treats nanosecond values Long.MAX_VALUE and Long.MIN_VALUE as infinite.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Array;

public abstract class FlowUtils {
   public static OverlayMap receiverInstance;
   public static final DescriptorState noValue = new DescriptorState("NO_VALUE", 2);

   public static final InlineSignature newNamedFlow(ReaderContext context, String name) {
      return new InlineSignature(name, new WrapperSerializer(context));
   }

   /**
    * Both counts must be non-negative, and a zero total buffer is accepted only with SUSPEND
    * overflow. null is returned only if the failure helpers return normally.
    */
   public static final SharedFlowImpl createChannel(int replay, int extraCapacity, BufferOverflow overflow) {
      if (replay >= 0) {
         if (extraCapacity >= 0) {
            if (replay > 0 || extraCapacity > 0 || overflow == BufferOverflow.SUSPEND) {
               int capacity = extraCapacity + replay;
               // An int overflow in the sum is clamped. For example, replay 1 plus extraCapacity
               // Integer.MAX_VALUE wraps negative and becomes Integer.MAX_VALUE.
               if (capacity < 0) {
                  capacity = Integer.MAX_VALUE;
               }

               return new SharedFlowImpl(replay, capacity, overflow);
            }

            Assertions.requireOverflowStrategy(overflow, "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ");
         } else {
            Checks.fail(StringUtil.concatInt(extraCapacity, "extraBufferCapacity cannot be negative, but was "));
         }
      } else {
         Checks.fail(StringUtil.concatInt(replay, "replay cannot be negative, but was "));
      }

      return null;
   }

   /**
    * Mask bit 1 forces replay to 0 and mask bit 2 drops the default extra capacity of 64 to 0. For
    * example, replay 5 with mask 2 gives replay 5 and total capacity 5 with SUSPEND.
    */
   public static SharedFlowImpl createDefaultChannel(int replay, int mask) {
      if ((mask & 1) != 0) {
         replay = 0;
      }

      int extraCapacity;
      if ((mask & 2) == 0) {
         extraCapacity = 64;
      } else {
         extraCapacity = 0;
      }

      return createChannel(replay, extraCapacity, BufferOverflow.SUSPEND);
   }

   /**
    * Copies count elements from the start of src into dest at destIndex. On an out-of-range copy
    * it rethrows with a message built from both array lengths, destIndex and count, and a null
    * array goes to the failure helper instead.
    */
   public static void checkedArrayCopy(int destIndex, Object src, int count, Object dest) {
      if (src != null) {
         if (dest != null) {
            try {
               System.arraycopy(src, 0, dest, destIndex, count);
            } catch (ArrayIndexOutOfBoundsException e) {
               StringBuilder message = new StringBuilder("Src: ").append(Array.getLength(src)).append(", 0, dest: ").append(Array.getLength(dest)).append(", ");
               throw new ArrayIndexOutOfBoundsException(CommonUtils.appendRange(message, destIndex, count, ", count: "));
            }
         } else {
            Checks.failMessage("dest cannot be null.");
         }
      } else {
         Checks.failMessage("src cannot be null.");
      }

   }

   public static float arcTangent2(float y, float x) {
      return (float)Math.atan2((double)y, (double)x);
   }

   /**
    * Nulls sort first. The same reference, including both null, gives 0, a null first gives -1 and
    * a null second gives 1, so compareTo runs only on two non-null values.
    */
   public static int compareNullable(Comparable first, Comparable second) {
      if (first == second) {
         return 0;
      } else if (first == null) {
         return -1;
      } else if (second == null) {
         return 1;
      } else {
         return first.compareTo(second);
      }
   }

   /**
    * Equal values pass, so toIndex may point one past the last element.
    */
   public static final void checkToIndex(int toIndex, int size) {
      if (toIndex > size) {
         com.facebook.appevents.a.n(StringUtil.buildMessage("toIndex (", toIndex, ") is greater than size (", size, ")."));
      }
   }

   /**
    * 0.017453292 is pi/180, which turns degrees into radians; for example 180 becomes about
    * 3.14159 and gives a cosine near -1.
    */
   public static float cosDeg(float degrees) {
      return (float)Math.cos((double)(degrees * 0.017453292F));
   }

   /**
    * The getClass calls reject a null value or holder up front. The reported name is the value's
    * Kotlin class simple name, or its string form when that name is null. The trailing throw means
    * no path returns normally.
    */
   public static final void throwClassCast(TypeInfo typeInfo, ObjectEncoder2 encoder, Object value) {
      value.getClass();
      CipherHolder holder = encoder.getHolder();
      ClassRef expected = typeInfo.classRef;
      holder.getClass();
      if (ReflectUtil.getJavaClass(expected).isInstance(value)) {
         Errors.report(1, null);
      }

      ClassRef actual = Reflection.getOrCreateKotlinClass(value.getClass());
      String simpleName = actual.getSimpleName();
      DurationKt.throwClassCastMessage(simpleName == null ? String.valueOf(actual) : simpleName, expected);
      throw null;
   }

   /**
    * Capacity 0 or -3 together with SUSPEND returns the flow itself. Every other combination wraps
    * it in a ChannelFlowOperator carrying the capacity, overflow and context.
    */
   public static final FlowCollector2 buffered(Flow flow, CoroutineContextHolder context, int capacity, BufferOverflow overflow) {
      FlowCollector2 result;
      if (capacity != 0 && capacity != -3 || overflow != BufferOverflow.SUSPEND) {
         result = new ChannelFlowOperator(capacity, overflow, context, flow);
      } else {
         result = flow;
      }

      return result;
   }

   // Unmasks the XOR-encoded characters.
   public static String xorChars() {
      char[] chars = new char[]{'s', 'q', '=', 'q', '`', '`', '=', '`', 'e', 'r', '='};

      for(int i = 0; i < 11; ++i) {
         // XOR with 16 flips one bit in each char, so running the same loop again restores the
         // input.
         chars[i] = (char)(chars[i] ^ 16);
      }

      return String.valueOf(chars);
   }

   /**
    * Only the sign matters: negative input gives NEG_INFINITE, and zero or positive gives
    * INFINITE.
    */
   public static final long toInfiniteDuration(long value) {
      long result;
      if (value < 0L) {
         int clinit = DurationUtil.clinitTrigger;
         result = DurationUtil.NEG_INFINITE;
      } else {
         int clinit = DurationUtil.clinitTrigger;
         result = DurationUtil.INFINITE;
      }

      return result;
   }

   /**
    * Starts the collector in scope through BuildersKt.launch and returns the Job, which callers
    * can cancel to stop collecting.
    */
   public static final Job launchCollector(FlowCollector2 collector, CoroutineScope scope) {
      return BuildersKt.launch(scope, null, new CollectorCoroutine(collector, null), 3);
   }

   /**
    * With no extra arguments the first value comes back unchanged; for example maxOf(3, 7, 5)
    * gives 7.
    */
   public static int maxOf(int first, int... others) {
      for (int value : others) {
         first = Math.max(first, value);
      }

      return first;
   }

   /**
    * Adds other, converted to nanoseconds, to duration, which is already a nanosecond count. The
    * result saturates at the long limits instead of wrapping.
    */
   public static final long addDurations(long duration, long other) {
      DurationUnit nanos = DurationUnit.NANOSECONDS;
      long otherNanos = DurationUtil.convert(other, nanos);
      long result = 0L;
      // (x - 1) | 1 equals Long.MAX_VALUE only for x equal to Long.MAX_VALUE or Long.MIN_VALUE, so
      // an infinite duration is returned as is. It fails only when other is infinite with the
      // opposite sign.
      if ((duration - 1L | 1L) == Long.MAX_VALUE) {
         if (DurationUtil.isInfinite(other) && (duration ^ otherNanos) < 0L) {
            Checks.failMessage("Summing infinities of different signs");
            return 0L;
         }

         return duration;
      }

      // When other converts to a saturated nanosecond value, it is split. result takes about half
      // of a finite other, in nanoseconds when that fits and in milliseconds otherwise. The sum is
      // then formed by adding result and then the rest of other through two recursive calls.
      if ((otherNanos - 1L | 1L) == Long.MAX_VALUE) {
         long negInfinite = DurationUtil.NEG_INFINITE;
         long infinite = DurationUtil.INFINITE;
         int unitBit = (int)other & 1;
         if (unitBit == 0) {
            result = DurationKt.ofNanos((other >> 1) / 2L);
         } else if (DurationUtil.isInfinite(other)) {
            int signum = Integer.signum(2);
            if (DurationUtil.isInfinite(other)) {
               if (signum == 0) {
                  Checks.failMessage("Multiplying infinite duration by zero yields an undefined result.");
                  return 0L;
               }

               if (signum > 0) {
                  result = other;
               } else {
                  result = DurationUtil.negate(other);
               }
            } else if (signum != 0) {
               long value = other >> 1;
               long factor = signum;
               long product = value * factor;
               if (unitBit == 0) {
                  if (-2147483647L <= value && value < 2147483648L) {
                     result = DurationKt.ofNanos(product);
                  } else if (product / factor == value) {
                     result = -4611686018426999999L <= product && product < 4611686018427000000L ? DurationKt.ofNanos(product)
                           : DurationKt.ofMillis(product / 1000000L);
                  } else {
                     long millis = value / 1000000L;
                     long millisProduct = millis * factor;
                     long total = (value - millis * 1000000L) * factor / 1000000L + millisProduct;
                     if (millisProduct / factor == millis && (total ^ millisProduct) >= 0L) {
                        result = DurationKt.ofMillis(Strings.coerceIn(total, new LongRange(-4611686018427387903L, 4611686018427387903L)));
                     } else {
                        int valueSign = Long.signum(value);
                        if (Integer.signum(signum) * valueSign <= 0) {
                           result = negInfinite;
                        } else {
                           result = infinite;
                        }
                     }
                  }
               } else if (product / factor == value) {
                  result = DurationKt.ofMillis(Strings.coerceIn(product, new LongRange(-4611686018427387903L, 4611686018427387903L)));
               } else {
                  int valueSign = Long.signum(value);
                  if (Integer.signum(signum) * valueSign <= 0) {
                     result = negInfinite;
                  } else {
                     result = infinite;
                  }
               }
            }
         } else {
            long value = other >> 1;
            long half = value / 2L;
            // These bounds keep half * 1000000 inside long range; larger halves stay in
            // milliseconds.
            if (-4611686018426L <= half && half < 4611686018427L) {
               result = DurationKt.ofNanos(half * 1000000L + (value - half * 2L) * 1000000L / 2L);
            } else {
               result = DurationKt.ofMillis(half);
            }
         }

         long resultNanos = DurationUtil.convert(result, nanos);
         // A result that is itself saturated in nanoseconds is returned directly, which stops the
         // recursion.
         if ((resultNanos - 1L | 1L) == Long.MAX_VALUE) {
            return resultNanos;
         }

         return addDurations(addDurations(duration, result), DurationUtil.plus(other, DurationUtil.negate(result)));
      }

      long sum = duration + otherNanos;
      // Overflow happened exactly when both operands differ in sign from the sum. For example,
      // Long.MAX_VALUE - 1 plus 5 wraps negative and, since duration is positive, returns
      // Long.MAX_VALUE.
      if (((otherNanos ^ sum) & (duration ^ sum)) < 0L) {
         if (duration < 0L) {
            return Long.MIN_VALUE;
         }

         return Long.MAX_VALUE;
      }

      return sum;
   }

   public static final long subtractDurations(long start, long end) {
      long difference = start - end;
      DurationUnit nanos = DurationUnit.NANOSECONDS;
      // True only when start and end have different signs and the difference took end's sign,
      // which means the subtraction overflowed.
      if (((difference ^ start) & ~(difference ^ end)) < 0L) {
         DurationUnit millisUnit = DurationUnit.MILLISECONDS;
         if (nanos.compareTo(millisUnit) < 0) {
            // The difference is split into milliseconds and leftover nanoseconds so each part
            // fits. For example, start Long.MAX_VALUE and end -1 give 9223372036854 ms plus 775808
            // ns.
            long millis = start / 1000000L - end / 1000000L;
            long remainder = start % 1000000L - end % 1000000L;
            int clinit = DurationUtil.clinitTrigger;
            return DurationUtil.plus(DurationKt.of(millis, millisUnit), DurationKt.of(remainder, nanos));
         }

         return DurationUtil.negate(toInfiniteDuration(difference));
      }

      return DurationKt.of(difference, nanos);
   }

   // The array length is a power of two, so the mask wraps the index.
   public static final void setMasked(Object[] array, long index, Object value) {
      // For example, length 8 and index 10 write slot 2.
      array[(int)index & array.length - 1] = value;
   }

   public static float sinDeg(float degrees) {
      return (float)Math.sin((double)(degrees * 0.017453292F));
   }

   /**
    * Synchronized lazy singleton. The first call builds the OverlayMap from the application
    * context, attaches its holder and registers it as a listener on its own broadcaster. Later
    * calls ignore their arguments and return that same instance.
    */
   public static synchronized OverlayHelper getInstance(Context context, Intent intent) {
      OverlayMap instance = receiverInstance;
      if (instance == null) {
         instance = new OverlayMap(context.getApplicationContext(), intent);
         instance.holder = new OverlayHolder(instance);
         instance.broadcaster.listeners.add(instance);
         receiverInstance = instance;
      }

      return instance;
   }
}
