/*
 * Flow operator that adds a transform block to the base operator's capacity, overflow and context
 * settings. collect runs a CollectBlock for this operator and the given collector. copyWith
 * rebuilds the operator with new settings but the same transform and source.
 */
package unnamed;

public final class TransformFlowOperator
  extends BaseFlowOperator
{
  public final TransformBlock transform;
  
  public TransformFlowOperator(TransformBlock transform, FlowCollector2 source, CoroutineContextHolder context, int capacity, OverflowPolicy overflow)
  {
    super(capacity, overflow, context, source);
    this.transform = transform;
  }
  
  @Override
  public final Object collect(FlowCollector3 collector, ContinuationHandle continuation)
  {
    Object result = BaseEncoder.runBlockingWith(new CollectBlock(this, collector, null), continuation);
    // A suspended run returns the suspension marker to the caller; otherwise completion is
    // reported as UnitValue.INSTANCE.
    if (result == CoroutineSuspended.COROUTINE_SUSPENDED) {
      return result;
    }
    return UnitValue.INSTANCE;
  }
  
  @Override
  public final BaseChannelFlow copyWith(CoroutineContextHolder context, int capacity, OverflowPolicy overflow)
  {
    // flow is the base class's source field, passed on unchanged.
    return new TransformFlowOperator(transform, flow, context, capacity, overflow);
  }
}
