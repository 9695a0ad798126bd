/*
 * Maps pairs of ints to int values through one sorted map keyed by a packed long; a pair that is
 * absent reads as 0.
 */
package com.lordedor.office.common;

import java.util.TreeMap;

public class PairIntMap
{
  protected TreeMap<Long, Integer> values = new TreeMap<>();
  
  private static long packKey(int low, int high)
  {
    return low | (long) high << 32;
  }
  
  protected final void putValue(int first, int second, int value)
  {
    long l = packKey(first, second);
    this.values.put(Long.valueOf(l), Integer.valueOf(value));
  }
  
  public final int getValue(int first, int second)
  {
    // Only the bits of second that are set in 0x11003 form the lookup key.
    long key = packKey(first, second & 0x11003);
    Integer value = this.values.get(key);
    if (value != null) {
      return value.intValue();
    }
    return 0;
  }
}
