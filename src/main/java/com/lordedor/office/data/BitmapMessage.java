/*
 * Packs a bitmap into one byte message: a text header of tag, body length and file name, each
 * followed by '&', then the JPEG bytes directly after it.
 */
package com.lordedor.office.data;

import android.graphics.Bitmap;

import com.lordedor.office.common.Logger;

import java.io.ByteArrayOutputStream;

public final class BitmapMessage {
  final String tag = "data";

  public BitmapMessage(Bitmap image) {
    bitmap = image;
  }

  public String fileName;
  public Bitmap bitmap;

  public final byte[] getMessageBytes() {
    byte[] byteMessage;
    if (bitmap == null) {
      byteMessage = null;
    } else {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      // Quality 100 is the top JPEG setting; the size field counts only these body bytes, so a
      // 20000-byte image gets header data&20000&name&.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
      byte[] body = baos.toByteArray();
      String strSize = Integer.toString(body.length);
      String head = tag + "&" + strSize + "&" + fileName + "&";
      byte[] header = head.getBytes();

      byteMessage = new byte[header.length + body.length];
      System.arraycopy(header, 0, byteMessage, 0, header.length);
      System.arraycopy(body, 0, byteMessage, header.length, body.length);
      Logger.debug(
          "TransBitmap: getMessageByte header size = " + header.length + " body size = " + body.length + " total size = " + byteMessage.length);
    }

    return byteMessage;
  }
}
