/*
 * Wraps one raw style attribute value that removeInlineStyles deletes.
 */
package com.alnedex.transcode.presenter;

public class InlineStyle {

    String style;

    public InlineStyle(String style) {
        this.style = style;
    }

    public String getStyle() {
        return style;
    }

}
