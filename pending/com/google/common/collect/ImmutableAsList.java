/*
 * Abstract list that answers contains, isEmpty and size by delegating to the collection from vZ().
 * writeReplace serializes that collection inside a SerializedForm proxy, so a stream holds the
 * proxy instead of this list.
 */
package com.google.common.collect;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;

abstract class ImmutableAsList extends ImmutableList {
   @Override
   public boolean contains(Object object) {
      return this.vZ().contains(object);
   }

   abstract ImmutableCollection vZ();

   @Override
   public boolean isEmpty() {
      return this.vZ().isEmpty();
   }

   @Override
   public int size() {
      return this.vZ().size();
   }

   /**
    * Direct deserialization is refused, so an instance can only come back through the
    * SerializedForm written by writeReplace.
    */
   private void readObject(ObjectInputStream stream) throws InvalidObjectException {
      throw new InvalidObjectException("Use SerializedForm");
   }

   @Override
   Object writeReplace() {
      return new ImmutableAsList$SerializedForm(this.vZ());
   }
}
