/*
 * Form submission payload. The constructor rejects null arguments, stores them, and turns the
 * FormType into its lowercase type string. type is the only field that can change later. FormType
 * fixes three values, but setType accepts any non-null string, so type is not limited to those
 * three.
 */
package com.dranonia.tormerex.entity.api.send;

import kotlin.jvm.internal.Intrinsics;

public final class FormData {
    public final String description;
    public final String extra;
    public final String from;
    public final String metrics;
    public final String subject;
    public String type;

    /**
     * Each constant carries the string sent as type, e.g. HELP gives "help".
     */
    public enum FormType {
        FEEDBACK("feedback"),
        HELP("help"),
        DASHBOARD("dashboard");

        public final String type;

        public final String getType() {
            return this.type;
        }

        FormType(String type) {
            this.type = type;
        }
    }

    public FormData(FormType formType, String from, String subject, String description, String extra, String metrics) {
        // Each check throws on null and names the parameter. All checks run before any field is
        // assigned.
        Intrinsics.checkParameterIsNotNull(formType, "formType");
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(subject, "subject");
        Intrinsics.checkParameterIsNotNull(description, "description");
        Intrinsics.checkParameterIsNotNull(extra, "extra");
        Intrinsics.checkParameterIsNotNull(metrics, "metrics");
        this.from = from;
        this.subject = subject;
        this.description = description;
        this.extra = extra;
        this.metrics = metrics;
        // Only the string is kept, not the enum constant, so getType returns text.
        this.type = formType.getType();
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExtra() {
        return this.extra;
    }

    public final String getFrom() {
        return this.from;
    }

    public final String getMetrics() {
        return this.metrics;
    }

    public final String getSubject() {
        return this.subject;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        // Rejects null as well, so type stays non-null after construction.
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }
}
