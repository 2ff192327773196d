/*
 * Job node that decides once, at construction, whether it sits under a terminal job, and reports
 * that through isTerminal; it always reports itself sealed. After attaching to its parent, it
 * reads its own state with a volatile Unsafe read and, when that state is a ChildLink, follows the
 * links upward.
 */
package unnamed;

import sun.misc.Unsafe;

public class TerminalNode extends BaseJob implements CoroutineJobHandle
{
  public final boolean terminal;
  
  public TerminalNode(ParentJob parent)
{
    super(true);
    boolean bool = false;
    initParent(parent);
    Unsafe unsafe = UnsafeHolder.UNSAFE;
    long offset = BaseJob.STATE_OFFSET;
    
    JobState state = (JobState) unsafe.getObjectVolatile(this, offset);
    StateNode node;
    if ((state instanceof ChildLink)) {
      node = (ChildLink)state;
    } else {
      node = null;
    }
    if (node != null)
    {
      // walk up the parent chain until a job that reports itself terminal is found
      BaseJob job = node.requireJob();
      // Stops at the first job reporting terminal, giving true, or at a job whose state is not a
      // ChildLink, giving false. If this node's own state is not a ChildLink, the result stays
      // false.
      for (;;) {
        if (job.isTerminal())
        {
          bool = true;
          break;
        }
        JobState nextState = (JobState) UnsafeHolder.UNSAFE.getObjectVolatile(job, offset);
        StateNode nextNode;
        if ((nextState instanceof ChildLink)) {
          nextNode = (ChildLink)nextState;
        } else {
          nextNode = null;
        }
        if (nextNode == null)
        {
          break;
        }
        job = nextNode.requireJob();
      }
    }
    terminal = bool;
  }
  
  @Override
  public final boolean isTerminal()
  {
    return terminal;
  }
  
  @Override
  public final boolean isSealed()
  {
    return true;
  }
}
