package com.contentsquare.android.sdk;

import com.contentsquare.protobuf.GeneratedMessageLite;

/**
 * Protobuf message holding a WebView event and the id of its WebView.
 */
public final class WebViewEvent extends GeneratedMessageLite<WebViewEvent, WebViewEvent.WebViewEventBuilder>
    implements WebViewEventContract {
    private static final WebViewEvent DEFAULT_INSTANCE = new WebViewEvent();

    private long webviewId_;
    public static final int WEBVIEW_ID_FIELD_NUMBER = 1;

    private String event_ = "";
    public static final int EVENT_FIELD_NUMBER = 2;

    public static final class WebViewEventBuilder
        extends GeneratedMessageLite.a_2<WebViewEvent, WebViewEvent.WebViewEventBuilder>
        implements WebViewEventContract {
        public WebViewEventBuilder() {
            super(WebViewEvent.getDefaultInstance());
        }

        public final void setWebviewId(long webviewId) {
            c();
            WebViewEvent.setWebviewId(b, webviewId);
        }

        public final void setEvent(String event) {
            c();
            // null events are rejected
            event.getClass();
            WebViewEvent.setEvent(b, event);
        }
    }

    public static void setWebviewId(WebViewEvent message, long webviewId) {
        message.webviewId_ = webviewId;
    }

    public static void setEvent(WebViewEvent message, String event) {
        message.event_ = event;
    }

    /**
     * Returns a {@link WebViewEvent}.
     */
    public static WebViewEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns a {@link WebViewEventBuilder}.
     */
    public static WebViewEventBuilder newBuilder() {
        return (WebViewEventBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @SuppressWarnings({"unchecked", "fallthrough"})
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.f method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 3: {
                // new mutable instance
                return new WebViewEvent();
            }
            case 4: {
                // new builder
                return new WebViewEventBuilder();
            }
            case 2: {
                // message info
                Object[] fields = new Object[]{"webviewId_", "event_"};

                String info =
                    "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0010\u0002\u0208";
                return newMessageInfo(DEFAULT_INSTANCE, info, fields);
            }
            case 5: {
                // default instance
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // parser, created once
                MessageParser parser = PARSER;
                if (parser == null) {
                    Class lock = WebViewEvent.class;
                    synchronized (lock) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new b_2(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            }
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(WebViewEvent.class, DEFAULT_INSTANCE);
    }

    private static volatile MessageParser<WebViewEvent> PARSER;
}
