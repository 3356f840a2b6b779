// Stand-in for Markwon's MarkwonTheme (Markwon is not served): the sizes and link style rendered
// markdown is drawn with, in pixels.
package io.noties.markwon.core;

import android.text.TextPaint;

public class MarkwonTheme {

    public static Builder emptyBuilder() {
        return new Builder();
    }

    private final int linkColor;
    private final boolean isLinkUnderlined;
    private final int blockMargin;
    private final int blockQuoteWidth;
    private final int bulletListItemStrokeWidth;
    private final int codeBlockMargin;
    private final int headingBreakHeight;
    private final int thematicBreakHeight;

    MarkwonTheme(Builder builder) {
        this.linkColor = builder.linkColor;
        this.isLinkUnderlined = builder.isLinkUnderlined;
        this.blockMargin = builder.blockMargin;
        this.blockQuoteWidth = builder.blockQuoteWidth;
        this.bulletListItemStrokeWidth = builder.bulletListItemStrokeWidth;
        this.codeBlockMargin = builder.codeBlockMargin;
        this.headingBreakHeight = builder.headingBreakHeight;
        this.thematicBreakHeight = builder.thematicBreakHeight;
    }

    /** The paint's own link colour unless the theme sets one. */
    public void applyLinkStyle(TextPaint paint) {
        paint.setUnderlineText(isLinkUnderlined);
        paint.setColor(linkColor != 0 ? linkColor : paint.linkColor);
    }

    public int getBlockMargin() {
        return blockMargin;
    }

    public int getBlockQuoteWidth() {
        return blockQuoteWidth;
    }

    public int getBulletListItemStrokeWidth() {
        return bulletListItemStrokeWidth;
    }

    public int getCodeBlockMargin() {
        return codeBlockMargin;
    }

    public int getHeadingBreakHeight() {
        return headingBreakHeight;
    }

    public int getThematicBreakHeight() {
        return thematicBreakHeight;
    }

    public static class Builder {
        private int linkColor;
        private boolean isLinkUnderlined = true;
        private int blockMargin;
        private int blockQuoteWidth;
        private int bulletListItemStrokeWidth;
        private int codeBlockMargin;
        private int headingBreakHeight = -1;
        private int thematicBreakHeight = -1;

        public Builder linkColor(int linkColor) {
            this.linkColor = linkColor;
            return this;
        }

        public Builder isLinkUnderlined(boolean isLinkUnderlined) {
            this.isLinkUnderlined = isLinkUnderlined;
            return this;
        }

        public Builder blockMargin(int blockMargin) {
            this.blockMargin = blockMargin;
            return this;
        }

        public Builder blockQuoteWidth(int blockQuoteWidth) {
            this.blockQuoteWidth = blockQuoteWidth;
            return this;
        }

        public Builder bulletListItemStrokeWidth(int bulletListItemStrokeWidth) {
            this.bulletListItemStrokeWidth = bulletListItemStrokeWidth;
            return this;
        }

        public Builder codeBlockMargin(int codeBlockMargin) {
            this.codeBlockMargin = codeBlockMargin;
            return this;
        }

        public Builder headingBreakHeight(int headingBreakHeight) {
            this.headingBreakHeight = headingBreakHeight;
            return this;
        }

        public Builder thematicBreakHeight(int thematicBreakHeight) {
            this.thematicBreakHeight = thematicBreakHeight;
            return this;
        }

        public MarkwonTheme build() {
            return new MarkwonTheme(this);
        }
    }
}
