/*
 * Holds one report's fields as a serializable bean with plain getters and setters that do no
 * checks. Its toString renders a subset of the fields as a JSON-style object. The no-arg
 * constructor leaves the int fields at 0 and the strings null until they are set.
 */
package com.pelderix.ads;

import java.io.Serializable;

public class ReportRecord implements Serializable {
  private String activityKind;
  private int contentType;
  private String content;
  private int id;
  private int isRv;
  private int method;
  private String note;
  private String remark;
  private String rvName;
  private String tag;
  private String url;

  public ReportRecord() {
  }

  /**
   * The time of a report: the current time in milliseconds, as text.
   */
  public static String now() {
    return String.valueOf(System.currentTimeMillis());
  }

  public int getId() {
    return this.id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getUrl() {
    return this.url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getContent() {
    return this.content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public int getMethod() {
    return this.method;
  }

  public void setMethod(int method) {
    this.method = method;
  }

  public int getIsRv() {
    return this.isRv;
  }

  public void setIsRv(int isRv) {
    this.isRv = isRv;
  }

  public String getRvName() {
    return this.rvName;
  }

  public void setRvName(String rvName) {
    this.rvName = rvName;
  }

  public int getContentType() {
    return this.contentType;
  }

  public void setContentType(int contentType) {
    this.contentType = contentType;
  }

  public String getRemark() {
    return this.remark;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public String getNote() {
    return this.note;
  }

  public void setNote(String note) {
    this.note = note;
  }

  public String getActivityKind() {
    return this.activityKind;
  }

  public void setActivityKind(String activityKind) {
    this.activityKind = activityKind;
  }

  public String getTag() {
    return this.tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  /**
   * Every value, numbers included, is written inside quotes, so id 7 appears as "id":"7". Note,
   * remark and tag are left out. A null string other than content is concatenated as the text
   * null.
   */
  @Override
  public String toString() {
    // Only content is escaped for JSON; a null content reads as empty.
    return "{\"id\":\"" + id + "\", \"url\":\"" + url + "\", \"content\":\"" + JsonEscaper.escape(content) + "\", \"method\":\"" + method + "\", \"is_rv\":\"" + isRv + "\", \"rv_name\":\"" + rvName + "\", \"content_type\":\"" + contentType + "\", \"activitykind\":\"" + activityKind + "\"}";
  }
}
