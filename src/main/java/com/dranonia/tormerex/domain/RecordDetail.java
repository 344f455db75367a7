/*
 * Text fragment, optionally a link, with text before and after it and optional line breaks;
 * appendTo renders it into a shared StringBuilder through StringBuilderUtils.
 */
package com.dranonia.tormerex.domain;

import com.dranonia.tormerex.util.StringBuilderUtils;

class RecordDetail {

    public String href;
    public String postText;
    public String preText;
    public String text;
    public boolean breakBefore;
    public boolean breakAfter;

    @Override
    public String toString() {
        return "RecordDetail [href=" + href + ", postText=" + postText
                + ", preText=" + preText + ", text=" + text + "]";
    }

    /**
     * Appends in a fixed order: break, preText, text or link, postText, break. For example,
     * preText "see", text "here" with an href, and postText "now" give "see", a space, a link on
     * "here", a space, then "now".
     */
    public void appendTo(StringBuilder sb) {
        if (breakBefore) {
            StringBuilderUtils.appendBreak(sb);
        }
        // A preText of a single space is skipped, since a space is appended after preText anyway.
        if (preText != null && !" ".equals(preText)) {
            StringBuilderUtils.appendText(sb, preText);
            StringBuilderUtils.appendSpace(sb);
        }
        if (text != null) {
            if (href != null) {
                StringBuilderUtils.appendLink(sb, text, href);
            } else {
                StringBuilderUtils.appendText(sb, text);
            }
        }
        // Same single-space rule as preText, with the space placed before the text.
        if (postText != null && !" ".equals(postText)) {
            StringBuilderUtils.appendSpace(sb);
            StringBuilderUtils.appendText(sb, postText);
        }
        if (breakAfter) {
            StringBuilderUtils.appendBreak(sb);
        }
    }
}
