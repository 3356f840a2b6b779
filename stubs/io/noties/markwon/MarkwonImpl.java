// Stand-in for Markwon's MarkwonImpl (Markwon is not served): parses with commonmark, renders with a
// fresh MarkwonVisitor and sets the Spanned on the text view; links become clickable.
package io.noties.markwon;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

import java.util.List;

public class MarkwonImpl extends Markwon {

    private final TextView.BufferType bufferType;
    private final Parser parser;
    private final MarkwonVisitorFactory visitorFactory;
    private final List<MarkwonPlugin> plugins;

    public MarkwonImpl(TextView.BufferType bufferType, Parser parser, MarkwonVisitorFactory visitorFactory,
                       List<MarkwonPlugin> plugins) {
        this.bufferType = bufferType;
        this.parser = parser;
        this.visitorFactory = visitorFactory;
        this.plugins = plugins;
    }

    public Spanned toMarkdown(String markdown) {
        Node node = parser.parse(markdown);
        MarkwonVisitor visitor = visitorFactory.create();
        node.accept(visitor);
        return visitor.builder();
    }

    @Override
    public void setMarkdown(TextView textView, String markdown) {
        Spanned spanned = toMarkdown(markdown);
        textView.setText(spanned, bufferType);
        if (spanned.getSpans(0, spanned.length(), ClickableSpan.class).length > 0
                && textView.getMovementMethod() == null) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
