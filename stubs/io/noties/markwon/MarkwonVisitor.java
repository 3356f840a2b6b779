// Stand-in for Markwon's MarkwonVisitor (Markwon is not served): walks commonmark's tree, writes the
// text of each node and puts on it the spans the configuration's factory gives for its type. Blocks
// start on their own line and a blank line parts top-level blocks.
package io.noties.markwon;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import org.commonmark.node.AbstractVisitor;
import org.commonmark.node.Block;
import org.commonmark.node.Code;
import org.commonmark.node.Document;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.HardLineBreak;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Node;
import org.commonmark.node.SoftLineBreak;
import org.commonmark.node.Text;
import org.commonmark.node.ThematicBreak;

public class MarkwonVisitor extends AbstractVisitor {

    private final MarkwonConfiguration configuration;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    MarkwonVisitor(MarkwonConfiguration configuration) {
        this.configuration = configuration;
    }

    public SpannableStringBuilder builder() {
        return builder;
    }

    @Override
    protected void visitChildren(Node node) {
        boolean block = node instanceof Block && !(node instanceof Document);
        if (block) {
            ensureNewLine();
        }
        int start = builder.length();
        if (node instanceof Text) {
            builder.append(((Text) node).getLiteral());
        } else if (node instanceof Code) {
            builder.append(((Code) node).getLiteral());
        } else if (node instanceof SoftLineBreak) {
            builder.append(' ');
        } else if (node instanceof HardLineBreak) {
            builder.append('\n');
        } else if (node instanceof FencedCodeBlock) {
            builder.append(trimTrailingNewLine(((FencedCodeBlock) node).getLiteral()));
        } else if (node instanceof IndentedCodeBlock) {
            builder.append(trimTrailingNewLine(((IndentedCodeBlock) node).getLiteral()));
        } else if (node instanceof ThematicBreak) {
            builder.append('\u00a0');
        } else {
            super.visitChildren(node);
        }
        setSpans(node, start);
        if (block && node.getNext() != null) {
            ensureNewLine();
            if (node.getParent() instanceof Document) {
                builder.append('\n');
            }
        }
    }

    private void setSpans(Node node, int start) {
        int end = builder.length();
        MarkwonSpansFactory.SpanFactory factory = configuration.spansFactory().get(node.getClass());
        if (factory == null || end <= start) {
            return;
        }
        Object spans = factory.getSpans(configuration, node);
        if (spans instanceof Object[]) {
            for (Object span : (Object[]) spans) {
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (spans != null) {
            builder.setSpan(spans, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void ensureNewLine() {
        int length = builder.length();
        if (length > 0 && builder.charAt(length - 1) != '\n') {
            builder.append('\n');
        }
    }

    private static String trimTrailingNewLine(String literal) {
        return literal.endsWith("\n") ? literal.substring(0, literal.length() - 1) : literal;
    }

    /** What plugins configure before the visitors of a Markwon are made. */
    public static class Builder {

        public Builder() {
        }

        MarkwonVisitor build(MarkwonConfiguration configuration) {
            return new MarkwonVisitor(configuration);
        }
    }
}
