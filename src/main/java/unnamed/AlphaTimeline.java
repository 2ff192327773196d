/*
 * Drives a slot's alpha from a keyframe curve. apply finds the slot for this timeline's channel
 * and does nothing when that slot is disabled. Otherwise it either falls back to the setup alpha
 * before the first key, or samples the curve and mixes the result into slot.alpha by the alpha
 * weight. The curve array stores time and value pairs, so its stride is 2.
 */
package unnamed;

public final class AlphaTimeline extends BaseTimeline {
   @Override
   public final int getIndex() {
      // Adds the channel to a fixed constant, so each channel gets its own index.
      return 201326592 + this.channel;
   }

   @Override
   public final void apply(Skeleton skeleton, float lastTime, float time, ActorList firedSlotEvents, float alpha, int blend, int direction) {
      SlotState slot = (SlotState)skeleton.slots.get(this.channel);
      boolean enabled = slot.enabled;
      BoneState bone = slot.bone;
      if (enabled) {
         float[] curve = this.curve;
         if (!(time < curve[0])) {
            float value;
            if (time >= curve[curve.length - 2]) {
               value = curve[curve.length - 1];
            } else {
               // The code reads curve[segment] as the later key time and curve[segment - 2] as the
               // earlier one. With keys at times 0 and 1 and time 0.25, the fraction handed to
               // sampleCurve is 1 - (0.25 - 1) / (0 - 1) = 0.25.
               int segment = CurveUtils.findSegment(curve, time, 2);
               float before = curve[segment - 1];
               float frameTime = curve[segment];
               int frameIndex = segment / 2 - 1;
               float percent = this.sampleCurve(1.0F - (time - frameTime) / (curve[segment - 2] - frameTime), frameIndex);
               value = Utils.scaleDifferenceOffset(curve[segment + 1], before, percent, before);
            }
            // Blend value 1 mixes from the setup alpha.
            if (blend == 1) {
               float setupAlpha = bone.setupAlpha;
               slot.alpha = Utils.scaleDifferenceOffset(value, setupAlpha, alpha, setupAlpha);
               return;
            }
            float current = slot.alpha;
            slot.alpha = Utils.scaleDifferenceOffset(value, current, alpha, current);
            return;
         }

         // Before the first key, ordinal 0 snaps to the setup alpha and ordinal 1 eases the
         // current alpha toward it; other ordinals leave it unchanged.
         int blendOrdinal = EnumOrdinals.ordinal(blend);
         if (blendOrdinal == 0) {
            slot.alpha = bone.setupAlpha;
            return;
         }
         if (blendOrdinal == 1) {
            float current = slot.alpha;
            slot.alpha = Utils.scaleDifferenceOffset(bone.setupAlpha, current, alpha, current);
            return;
         }
      }
   }

   public AlphaTimeline(int frameCount, int channel) {
      super(frameCount, channel);
   }
}
