package com.lordedor.office.data;

public final class DocumentInfoMessage {

  public DocumentInfoMessage() {
    messageTag = "msg.io.document.info";
    extraInfo = "";
  }

  final int messageId = 8;
  final String messageTag;
  public String title;
  public int sheetCount;
  public int index;
  public int totalCount;
  public int width;
  public int height;
  public String extraInfo;

  public final String serialize() {
    String ret = null;

    try {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(messageTag)
          .append("\u0001F")
          .append(title)
          .append("\u0001F")
          .append(Integer.toString(sheetCount))  //sheetCount
          .append("\u0001F")
          .append(Integer.toString(index))  //index
          .append("\u0001F")
          .append(Integer.toString(width))
          .append("\u0001F")
          .append(Integer.toString(height))
          .append("\u0001F")
          .append(Integer.toString(totalCount))  //totalCount
          .append("\u0001F")
          .append(extraInfo);

      ret = stringBuilder.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ret;
  }
}
