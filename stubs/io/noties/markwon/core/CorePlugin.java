// Stand-in for Markwon's CorePlugin (Markwon is not served): the spans of commonmark's own nodes --
// bold, italic, code, headings, quotes, list bullets and clickable links drawn in the theme's style.
package io.noties.markwon.core;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.QuoteSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;

import org.commonmark.node.BlockQuote;
import org.commonmark.node.Code;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Heading;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Link;
import org.commonmark.node.ListItem;
import org.commonmark.node.StrongEmphasis;

public class CorePlugin extends AbstractMarkwonPlugin {

    private static final float[] HEADING_SIZES = {2.0f, 1.5f, 1.17f, 1.0f, .83f, .67f};

    public static CorePlugin create() {
        return new CorePlugin();
    }

    protected CorePlugin() {
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
        builder.setFactory(StrongEmphasis.class, (configuration, node) -> new StyleSpan(Typeface.BOLD));
        builder.setFactory(Emphasis.class, (configuration, node) -> new StyleSpan(Typeface.ITALIC));
        builder.setFactory(Code.class, (configuration, node) -> new TypefaceSpan("monospace"));
        builder.setFactory(FencedCodeBlock.class, (configuration, node) -> new Object[]{
                new TypefaceSpan("monospace"),
                new LeadingMarginSpan.Standard(configuration.theme().getCodeBlockMargin())});
        builder.setFactory(IndentedCodeBlock.class, (configuration, node) -> new Object[]{
                new TypefaceSpan("monospace"),
                new LeadingMarginSpan.Standard(configuration.theme().getCodeBlockMargin())});
        builder.setFactory(Heading.class, (configuration, node) -> {
            int level = Math.max(1, Math.min(HEADING_SIZES.length, ((Heading) node).getLevel()));
            return new Object[]{new StyleSpan(Typeface.BOLD), new RelativeSizeSpan(HEADING_SIZES[level - 1])};
        });
        builder.setFactory(BlockQuote.class, (configuration, node) -> new Object[]{
                new QuoteSpan(),
                new LeadingMarginSpan.Standard(configuration.theme().getBlockMargin())});
        builder.setFactory(ListItem.class, (configuration, node) -> new BulletSpan(configuration.theme().getBlockMargin()));
        builder.setFactory(Link.class, (configuration, node) -> new LinkSpan(configuration, ((Link) node).getDestination()));
    }

    /** A link in the theme's style, opened by the configuration's link resolver. */
    static final class LinkSpan extends ClickableSpan {
        private final MarkwonConfiguration configuration;
        private final String link;

        LinkSpan(MarkwonConfiguration configuration, String link) {
            this.configuration = configuration;
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            configuration.linkResolver().resolve(widget, link);
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            configuration.theme().applyLinkStyle(paint);
        }
    }
}
