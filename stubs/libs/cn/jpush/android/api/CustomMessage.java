// Stands in for JPush's CustomMessage: a custom (non-notification) message's text.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
