package unnamed;

/**
 * Plain mutable holder; unset fields stay null or zero.
 */
public final class MailTemplate {
   public String label;
   public Point2 normalSprite;
   public Point2 pressedSprite;
   public int count;
}
