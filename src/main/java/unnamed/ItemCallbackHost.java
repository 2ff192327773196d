/*
 * Declares getting and setting an item callback on an object that implements both encoder types.
 */
package unnamed;

public interface ItemCallbackHost extends ObjectEncoder2, ValueEncoder2{
   JsonElement2 getCallback();
   void setCallback(ItemCallback value);
}
