package com.lordedor.office.common.sec;

public final class R {

  public static final class layout {

    private layout() {
    }

    public static final int sample = 0x7f0b00bc;
  }
}
