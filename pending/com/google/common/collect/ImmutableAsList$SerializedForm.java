/*
 * Serialization proxy for ImmutableAsList that holds the backing collection; when read back,
 * readResolve substitutes the value of collection.vY().
 */
package com.google.common.collect;

import java.io.Serializable;

class ImmutableAsList$SerializedForm implements Serializable {
   private static final long serialVersionUID = 0L;
   final ImmutableCollection collection;

   ImmutableAsList$SerializedForm(ImmutableCollection collection) {
      this.collection = collection;
   }

   Object readResolve() {
      return this.collection.vY();
   }
}
