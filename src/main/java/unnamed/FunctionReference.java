/*
 * Serializable description of a function reference made of an optional receiver, declaring class,
 * name, signature, arity and flag bits. Equality and hashing use all of these fields. getOwner
 * turns the declaring class into a package reference when the top-level flag is set and into a
 * Kotlin class reference otherwise. toString hands rendering to LambdaRenderer.
 */
package unnamed;

import java.io.Serializable;

public abstract class FunctionReference implements FunctionBase, Serializable {
   protected final Object receiver;
   private final Class owner;
   private final String name;
   private final String signature;
   private final boolean isTopLevel;
   private final int arity;
   private final int flags;

   public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flagBits) {
      this.receiver = receiver;
      this.owner = owner;
      this.name = name;
      this.signature = signature;
      this.isTopLevel = (flagBits & 1) == 1;
      this.arity = arity;
      // The lowest bit of flagBits is the top-level flag and the rest is shifted down, e.g. flagBits 5 gives
      // flags 2.
      this.flags = flagBits >> 1;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FunctionReference)) {
         return false;
      } else {
         FunctionReference reference = (FunctionReference)other;
         // Receiver and owner may be null and go through the null-tolerant check. name and
         // signature use String.equals, so this instance's must be non-null.
         return this.isTopLevel == reference.isTopLevel && this.arity == reference.arity && this.flags == reference.flags && Strings.areEqual(this.receiver, reference.receiver) && Strings.areEqual(this.owner, reference.owner) && this.name.equals(reference.name) && this.signature.equals(reference.signature);
      }
   }

   @Override
   public int getArity() {
      return this.arity;
   }

   public DeclarationContainer getOwner() {
      Class ownerClass = this.owner;
      // Without a declaring class there is no owner to describe, so callers must handle null.
      if (ownerClass == null) {
         return null;
      } else if (this.isTopLevel) {
         Reflection.factory.getClass();
         return new PackageReference(ownerClass);
      } else {
         return Reflection.getOrCreateKotlinClass(ownerClass);
      }
   }

   @Override
   public int hashCode() {
      Object receiverObject = this.receiver;
      int ownerHash = 0;
      int receiverHash;
      if (receiverObject != null) {
         receiverHash = receiverObject.hashCode();
      } else {
         receiverHash = 0;
      }

      // A null receiver or owner adds 0.
      receiverHash *= 31;
      Class ownerClass = this.owner;
      if (ownerClass != null) {
         ownerHash = ownerClass.hashCode();
      }

      // Follows the 31-multiplier pattern. The top-level flag adds 1231 or 1237, the same values
      // Boolean.hashCode uses for true and false.
      return ((Utils.combineStringHash(Utils.combineStringHash((receiverHash + ownerHash) * 31, 31, this.name), 31, this.signature) + (this.isTopLevel ? 1231 : 1237)) * 31 + this.arity) * 31 + this.flags;
   }

   @Override
   public String toString() {
      Reflection.factory.getClass();
      return LambdaRenderer.render(this);
   }
}
