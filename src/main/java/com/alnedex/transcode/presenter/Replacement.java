package com.alnedex.transcode.presenter;

/**
 * One text replacement applied to the transcoded content: every "from" becomes "to".
 */
class Replacement {
  private final String from;
  private final String to;

  Replacement(String from, String to) {
    this.from = from;
    this.to = to;
  }

  String getFrom() {
    return from;
  }

  String getTo() {
    return to;
  }
}
