/* Stand-in for the host app: its rich-text (emoticon, link) tools; the plug-in holds one helper per parser. */
package com.yy.mobile.richtext;

public class RichTextUtil {
    public static class RichTextHelper {
    }
}
