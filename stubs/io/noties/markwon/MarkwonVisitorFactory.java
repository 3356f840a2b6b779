// Stand-in for Markwon's MarkwonVisitorFactory (Markwon is not served): a fresh visitor for each
// render, over one configuration.
package io.noties.markwon;

public abstract class MarkwonVisitorFactory {

    public abstract MarkwonVisitor create();

    public static MarkwonVisitorFactory create(MarkwonVisitor.Builder builder, MarkwonConfiguration configuration) {
        return new MarkwonVisitorFactory() {
            @Override
            public MarkwonVisitor create() {
                return builder.build(configuration);
            }
        };
    }
}
