/*
 * Describes one line of a record and renders it as an HTML fragment. appendTo writes, in a fixed
 * order, an optional leading break, the pre-text, the text as either a link or plain text, the
 * post-text and an optional trailing break. HtmlUtils handles the text and link parts. The class
 * is Serializable and carries a Companion instance with no state.
 */
package com.dranonia.tormerex.entity.api.receive;

import util.html.HtmlUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

/**
 * POJO containing single record line data.
 */
public final class RecordDetailData implements Serializable {

    /**
     * Keeps serialized instances compatible across builds; changing it makes previously serialized
     * data fail to load.
     */
    public static final long serialVersionUID = 4104790602753970991L;
    public boolean breakAfter;
    public boolean breakBefore;
    public String href;
    public String postText;
    public String preText;
    public String text;

    public static final Companion Companion = new Companion(null);

    public final boolean getBreakAfter() {
        return breakAfter;
    }
    public final void setBreakAfter(boolean breakAfter) {
        this.breakAfter = breakAfter;
    }

    public final boolean getBreakBefore() {
        return breakBefore;
    }
    public final void setBreakBefore(boolean breakBefore) {
        this.breakBefore = breakBefore;
    }

    public final String getHref() {
        return href;
    }
    public final void setHref(String href) {
        this.href = href;
    }

    public final String getPostText() {
        return postText;
    }
    public final void setPostText(String postText) {
        this.postText = postText;
    }

    public final String getPreText() {
        return preText;
    }
    public final void setPreText(String preText) {
        this.preText = preText;
    }

    public final String getText() {
        return text;
    }
    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Appends accumulated detail data to provided in parameter string builder using HTML formatting.
     *
     * @param sb string builder to append details data to.
     */
    public final void appendTo(StringBuilder sb) {
        if (sb == null) {
            throw new IllegalArgumentException("sb");
        }

        if (breakBefore) {
            sb.append("<br/>");
        }
        // A preText that is exactly one space is skipped together with its trailing separator, so
        // a blank segment adds no double space; for example, preText "See", text "notes" and
        // postText "below" give See, a space, notes, a space and below.
        if (preText != null && !(" ".compareTo(preText) == 0)) {
            HtmlUtils.appendText(sb, preText);
            sb.append(' ');
        }
        if (text != null) {
            if (href != null) {
                if (!href.startsWith("http://") && !href.startsWith("https://")) {
                    href = "http://" + href;
                }
                HtmlUtils.appendLink(sb, text, href);
            } else {
                HtmlUtils.appendText(sb, text);
            }
        }
        if (postText != null && !(" ".compareTo(postText) == 0)) {
            sb.append(' ');
            HtmlUtils.appendText(sb, postText);
        }
        if (breakAfter) {
            sb.append("<br/>");
        }
    }

    @Override
    public String toString() {
        return "RecordDetailData [href=" + href + ", postText=" + postText + ", preText=" + preText + ", text=" + text
                + "]";
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
