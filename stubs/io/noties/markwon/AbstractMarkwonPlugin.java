// Stand-in for Markwon's AbstractMarkwonPlugin (Markwon is not served): a plugin that changes
// nothing unless a step is overridden.
package io.noties.markwon;

import io.noties.markwon.core.MarkwonTheme;

public abstract class AbstractMarkwonPlugin implements MarkwonPlugin {

    @Override
    public void configureTheme(MarkwonTheme.Builder builder) {
    }

    @Override
    public void configureConfiguration(MarkwonConfiguration.Builder builder) {
    }

    @Override
    public void configureVisitor(MarkwonVisitor.Builder builder) {
    }

    @Override
    public void configureSpansFactory(MarkwonSpansFactory.Builder builder) {
    }
}
