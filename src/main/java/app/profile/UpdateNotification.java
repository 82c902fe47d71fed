/*
 * Immutable value holding one boolean. Equality and hash code depend only on that boolean, so two
 * instances built from the same value are equal and act as the same map key.
 */
package app.profile;

public final class UpdateNotification implements DubbingLanguage {
   public final boolean value;

   public UpdateNotification(boolean value) {
      this.value = value;
   }

   @Override
   public final String toString() {
      return "UpdateNotification(value=" + this.value + ")";
   }

   @Override
   public final int hashCode() {
      return Boolean.hashCode(this.value);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof UpdateNotification)) {
         return false;
      } else {
         UpdateNotification that = (UpdateNotification)other;
         return this.value == that.value;
      }
   }
}
