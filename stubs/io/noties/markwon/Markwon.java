// Stand-in for Markwon (io.noties.markwon:core; not served): the markdown renderer the app builds in
// app.common.ui.RichTextBuilderFactory. Parsing is commonmark's (served); the text is rendered to a
// Spanned by MarkwonVisitor with the spans the plugins registered. Images and code highlighting are
// not rendered.
package io.noties.markwon;

import android.widget.TextView;

public abstract class Markwon {

    /** Parses and renders markdown and sets the result on the text view. */
    public abstract void setMarkdown(TextView textView, String markdown);
}
