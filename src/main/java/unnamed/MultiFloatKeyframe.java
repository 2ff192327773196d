/*
 * Timeline of per-vertex float keyframes that deforms one mesh attachment in one skeleton slot.
 * applyBlend finds where scaleTime falls among keyTimes. It then takes the first or last frame, or
 * interpolates between two neighbours through sampleCurve. The result is mixed into the slot's
 * deform list according to scaleValue and changeWeight, with separate formulas for meshes with and
 * without bones.
 */
package unnamed;

public final class MultiFloatKeyframe extends CurveTween {
    /**
     * Index into skeleton.slots of the slot this timeline deforms.
     */
    public int nodeIndex;
    /**
     * Attachment this timeline targets; frames apply only while the slot's mesh reports it as its
     * timelineAttachment.
     */
    public Polygon channel;
    /**
     * Key times, one per frame; the binary search in applyBlend needs them in ascending order.
     */
    public final float[] keyTimes;
    /**
     * Vertex values per frame. Every frame is taken to have the length of frame 0, which sets how
     * many deform values are written.
     */
    public final float[][] keyValues;

    public MultiFloatKeyframe(int numKeyframes) {
        super(numKeyframes);
        keyTimes = new float[numKeyframes];
        keyValues = new float[numKeyframes][];
    }

    @Override
    public int computeHash() {
        // Sums the channel id, a constant offset and the slot index; e.g. channel id 5 in slot 2
        // gives 805306375.
        return channel.id + 805306368 + nodeIndex;
    }

    @Override
    public void applyBlend(Skeleton skeleton, float changeTime, float scaleTime, BallStack targetBallStack, float scaleValue, int changeWeight, int difference) {
        Slot slot = (Slot) skeleton.slots.get(nodeIndex);
        // Nothing happens unless the slot's bone is active, its attachment is a Polygon, and that
        // mesh points at this timeline's channel.
        if (slot.bone.active) {
            Attachment attachment = slot.attachment;
            if (attachment instanceof Polygon) {
                Polygon mesh = (Polygon) attachment;
                if (mesh.timelineAttachment == channel) {
                    FloatList deformVector = slot.deform;
                    // With no deform values yet, changeWeight is forced to 1 whatever the caller
                    // passed.
                    if (deformVector.size == 0) {
                        changeWeight = 1;
                    }
                    float[][] frames = keyValues;
                    int vertCount = frames[0].length;
                    float[] times = keyTimes;
                    // Before the first key the frames don't apply. Mode index 0 empties the deform
                    // list; index 1 empties it when scaleValue is 1 and fades it otherwise; other
                    // modes leave it alone.
                    if (scaleTime < times[0]) {
                        switch (LevelTypeIndex.indexOf(changeWeight)) {
                            case 0:
                                deformVector.size = 0;
                                return;
                            case 1:
                                if (scaleValue == 1.0F) {
                                    deformVector.size = 0;
                                    return;
                                }
                                float[] currentDeform = deformVector.setSize(vertCount);
                                // Without bones, the deform values are moved toward the mesh's
                                // rest vertices. With bones, they are scaled by 1 - scaleValue,
                                // e.g. scaleValue 0.25 turns 8 into 6.
                                if (mesh.bones == null) {
                                    float[] restPos = mesh.vertices;
                                    for (int i = 0; i < vertCount; ++i) {
                                        float scaleBase = currentDeform[i];
                                        currentDeform[i] = Utils.scaleDifferenceOffset(restPos[i], scaleBase, scaleValue, scaleBase);
                                    }
                                } else {
                                    float weightFactor = 1.0F - scaleValue;
                                    for (int i = 0; i < vertCount; ++i) {
                                        currentDeform[i] = currentDeform[i] * weightFactor;
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        // From here on, the deform list is resized to the frame length before any
                        // branch writes into it.
                        float[] deformBufferCurrent = deformVector.setSize(vertCount);
                        // At or after the last key, the last frame is used as it is, with no curve
                        // sampling.
                        if (scaleTime >= times[times.length - 1]) {
                            float[] latestFrame = frames[times.length - 1];
                            if (scaleValue == 1.0F) {
                                // The raw changeWeight is compared with 4 here, unlike the
                                // switches, which go through LevelTypeIndex.indexOf. When
                                // scaleValue is 1, value 4 adds the frame to the current values
                                // and every other value overwrites them with a copy of it.
                                if (changeWeight == 4) {
                                    // Without bones, the frame is added as its offset from the
                                    // rest vertex: frame 5, rest 3 and current 1 give 5 - 3 + 1 =
                                    // 3.
                                    if (mesh.bones == null) {
                                        float[] restPos = mesh.vertices;
                                        for (int i = 0; i < vertCount; i++) {
                                            float frameValue = latestFrame[i];
                                            float currentVal = deformBufferCurrent[i];
                                            deformBufferCurrent[i] = (frameValue - restPos[i] + currentVal);
                                        }
                                    } else {
                                        // With bones, frame values are added directly: frame 5
                                        // onto current 1 gives 6.
                                        for (int i = 0; i < vertCount; i++) {
                                            float currentVal = deformBufferCurrent[i];
                                            deformBufferCurrent[i] = latestFrame[i] + currentVal;
                                        }
                                    }
                                } else {
                                    FlowUtils.checkedArrayCopy(0, latestFrame, vertCount, deformBufferCurrent);
                                }
                            } else {
                                // Below a scaleValue of 1, the mode index picks the mix base.
                                // Index 0 blends from the rest vertices, or from zero with bones;
                                // 1 and 2 blend from the current deform values; 3 adds the scaled
                                // frame onto the current values.
                                switch (LevelTypeIndex.indexOf(changeWeight)) {
                                    case 0:
                                        if (mesh.bones == null) {
                                            float[] restPos = mesh.vertices;
                                            for (int i = 0; i < vertCount; i++) {
                                                float restValue = restPos[i];
                                                deformBufferCurrent[i] = Utils.scaleDifferenceOffset(latestFrame[i], restValue, scaleValue, restValue);
                                            }
                                        } else {
                                            for (int i = 0; i < vertCount; i++) {
                                                // Blending from zero: frame 4 at scaleValue 0.5
                                                // gives 2.
                                                deformBufferCurrent[i] = latestFrame[i] * scaleValue;
                                            }
                                        }
                                        break;
                                    case 1:
                                    case 2:
                                        for (int i = 0; i < vertCount; i++) {
                                            float currentVal = deformBufferCurrent[i];
                                            deformBufferCurrent[i] = Utils.scaleDifferenceOffset(latestFrame[i], currentVal, scaleValue, currentVal);
                                        }
                                        break;
                                    case 3:
                                        if (mesh.bones == null) {
                                            float[] restPos = mesh.vertices;
                                            for (int i = 0; i < vertCount; i++) {
                                                float currentVal = deformBufferCurrent[i];
                                                deformBufferCurrent[i] = Utils.scaleDifferenceOffset(latestFrame[i], restPos[i], scaleValue, currentVal);
                                            }
                                        } else {
                                            for (int i = 0; i < vertCount; i++) {
                                                float currentVal = deformBufferCurrent[i];
                                                // Frame 4 at scaleValue 0.5 added onto current 1
                                                // gives 3.
                                                deformBufferCurrent[i] = latestFrame[i] * scaleValue + currentVal;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            // Otherwise scaleTime lies between the first and last keys. frameIndex
                            // is used as the later key and frameIndex - 1 as the earlier one, so
                            // it must be at least 1.
                            int frameIndex = ArraySearch.binarySearch(times, scaleTime);
                            float[] previousFrame = frames[frameIndex - 1];
                            float[] currentFrame = frames[frameIndex];
                            float interpolationTime = times[frameIndex];
                            // The argument is the linear fraction of the way from the earlier key
                            // to the later one: keys at 1 and 2 with scaleTime 1.25 give 1 - (1.25
                            // - 2) / (1 - 2) = 0.25. sampleCurve receives it together with the
                            // earlier frame's index.
                            float scaleByFrame = sampleCurve(1.0F - (scaleTime - interpolationTime) / (times[frameIndex - 1] - interpolationTime), frameIndex - 1);
                            if (scaleValue == 1.0F) {
                                // As at the last key, raw value 4 adds the interpolated frame, and
                                // any other value overwrites with it when scaleValue is 1.
                                if (changeWeight == 4) {
                                    if (mesh.bones == null) {
                                        float[] restPos = mesh.vertices;
                                        for (int i = 0; i < vertCount; ++i) {
                                            float previousValue = previousFrame[i];
                                            float baseValue = deformBufferCurrent[i];
                                            deformBufferCurrent[i] = Utils.scaleDifferenceOffset(currentFrame[i], previousValue, scaleByFrame, previousValue) - restPos[i] + baseValue;
                                        }
                                    } else {
                                        for (int i = 0; i < vertCount; ++i) {
                                            float previousValue = previousFrame[i];
                                            float baseValue = deformBufferCurrent[i];
                                            // The interpolated value is (current - previous) * t +
                                            // previous, e.g. previous 2, current 6 and t 0.25 give
                                            // 3, which is then added to the existing deform value.
                                            deformBufferCurrent[i] = (currentFrame[i] - previousValue) * scaleByFrame + previousValue + baseValue;
                                        }
                                    }
                                } else {
                                    for (int i = 0; i < vertCount; ++i) {
                                        float previousValue = previousFrame[i];
                                        deformBufferCurrent[i] = Utils.scaleDifferenceOffset(currentFrame[i], previousValue, scaleByFrame, previousValue);
                                    }
                                }
                            } else {
                                // The mode indexes choose the same mix bases as at the last key,
                                // applied to the interpolated value instead of the last frame.
                                switch (LevelTypeIndex.indexOf(changeWeight)) {
                                    case 0:
                                        if (mesh.bones == null) {
                                            float[] restPos = mesh.vertices;
                                            for (int i = 0; i < vertCount; ++i) {
                                                float previousValue = previousFrame[i];
                                                float restValue = restPos[i];
                                                // Without bones, the blend runs from the rest
                                                // vertex: interpolated 3, rest 1 and scaleValue 0.5
                                                // give (3 - 1) * 0.5 + 1 = 2.
                                                deformBufferCurrent[i] = ((currentFrame[i] - previousValue) * scaleByFrame + previousValue - restValue) * scaleValue + restValue;
                                            }
                                        } else {
                                            for (int i = 0; i < vertCount; ++i) {
                                                float previousValue = previousFrame[i];
                                                // With bones, the interpolated value is scaled from
                                                // zero: 3 at scaleValue 0.5 gives 1.5.
                                                deformBufferCurrent[i] = ((currentFrame[i] - previousValue) * scaleByFrame + previousValue) * scaleValue;
                                            }
                                        }
                                        break;
                                    case 1:
                                    case 2:
                                        for (int i = 0; i < vertCount; ++i) {
                                            float previousValue = previousFrame[i];
                                            float baseValue = deformBufferCurrent[i];
                                            // Interpolated 3, current deform 1 and scaleValue 0.5
                                            // give (3 - 1) * 0.5 + 1 = 2.
                                            deformBufferCurrent[i] = ((currentFrame[i] - previousValue) * scaleByFrame + previousValue - baseValue) * scaleValue + baseValue;
                                        }
                                        break;
                                    case 3:
                                        if (mesh.bones == null) {
                                            float[] restPos = mesh.vertices;
                                            for (int i = 0; i < vertCount; ++i) {
                                                float previousValue = previousFrame[i];
                                                float baseValue = deformBufferCurrent[i];
                                                deformBufferCurrent[i] = Utils.scaleDifferenceOffset(Utils.scaleDifferenceOffset(currentFrame[i], previousValue, scaleByFrame, previousValue), restPos[i], scaleValue, baseValue);
                                            }
                                        } else {
                                            for (int i = 0; i < vertCount; ++i) {
                                                float previousValue = previousFrame[i];
                                                float baseValue = deformBufferCurrent[i];
                                                // Interpolated 3 at scaleValue 0.5 added to current
                                                // 1 gives 2.5.
                                                deformBufferCurrent[i] = ((currentFrame[i] - previousValue) * scaleByFrame + previousValue) * scaleValue + baseValue;
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
