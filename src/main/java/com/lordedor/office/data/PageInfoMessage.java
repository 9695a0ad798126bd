package com.lordedor.office.data;

public final class PageInfoMessage {

  public PageInfoMessage() {
    messageTag = "msg.io.page.info";
  }

  final int messageId = 5;
  final String messageTag;
  public String sheetName;
  public String pageLabel;
  public int pageIndex;
  public int pageCount;

  public final String serialize() {
    String ret = null;

    try {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(messageTag)
          .append("\u0001F")
          .append(sheetName != null ? sheetName : " ")
          .append("\u0001F")
          .append(pageLabel)
          .append("\u0001F")
          .append(Integer.toString(pageIndex))  //pageIndex
          .append("\u0001F")
          .append(Integer.toString(pageCount));  //pageCount

      ret = stringBuilder.toString();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return ret;
  }
}
