// Stand-in for Markwon's MarkwonSpansFactory (Markwon is not served): which spans a markdown node
// of a given type gets.
package io.noties.markwon;

import org.commonmark.node.Node;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MarkwonSpansFactory {

    /** The span (or array of spans, or null) for one node. */
    public interface SpanFactory {
        Object getSpans(MarkwonConfiguration configuration, Node node);
    }

    public static Builder builder() {
        return new Builder();
    }

    private final Map<Class<? extends Node>, SpanFactory> factories;

    MarkwonSpansFactory(Map<Class<? extends Node>, SpanFactory> factories) {
        this.factories = factories;
    }

    public SpanFactory get(Class<? extends Node> node) {
        return factories.get(node);
    }

    public static class Builder {
        private final Map<Class<? extends Node>, SpanFactory> factories = new HashMap<>(3);

        public <N extends Node> Builder setFactory(Class<N> node, SpanFactory factory) {
            if (factory == null) {
                factories.remove(node);
            } else {
                factories.put(node, factory);
            }
            return this;
        }

        public MarkwonSpansFactory build() {
            return new MarkwonSpansFactory(Collections.unmodifiableMap(factories));
        }
    }
}
