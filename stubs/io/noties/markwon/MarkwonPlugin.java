// Stand-in for Markwon's MarkwonPlugin (Markwon is not served): the configuration steps the
// builder runs on every plugin, in plugin order.
package io.noties.markwon;

import io.noties.markwon.core.MarkwonTheme;

public interface MarkwonPlugin {

    void configureTheme(MarkwonTheme.Builder builder);

    void configureConfiguration(MarkwonConfiguration.Builder builder);

    void configureVisitor(MarkwonVisitor.Builder builder);

    void configureSpansFactory(MarkwonSpansFactory.Builder builder);
}
