/*
 * Maps string keys to int values in a Hashtable. get returns 0 for a missing key, so an absent key
 * and a stored zero look the same.
 */
package com.tf.thinkdroid.pdf.pdf;

import java.util.Hashtable;

final class IntegerTable {
   private Hashtable<String, Integer> values = new Hashtable();

   final void put(String key, int value) {
      this.values.put(key, Integer.valueOf(value));
   }

   final int get(String key) {
      Integer value = (Integer)this.values.get(key);
      return value == null?0:value.intValue();
   }
}
