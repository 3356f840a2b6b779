// Stand-in for Markwon's MarkwonConfiguration (Markwon is not served): the theme, the span
// factories and the link resolver a render uses. The default resolver opens a link with ACTION_VIEW.
package io.noties.markwon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.util.Log;
import android.view.View;

import io.noties.markwon.core.MarkwonTheme;

public class MarkwonConfiguration {

    /** Opens a link the user taps in rendered text. */
    public interface LinkResolver {
        void resolve(View view, String link);
    }

    public static Builder builder() {
        return new Builder();
    }

    private final MarkwonTheme theme;
    private final MarkwonSpansFactory spansFactory;
    private final LinkResolver linkResolver;

    MarkwonConfiguration(Builder builder) {
        this.theme = builder.theme;
        this.spansFactory = builder.spansFactory;
        this.linkResolver = builder.linkResolver;
    }

    public MarkwonTheme theme() {
        return theme;
    }

    public MarkwonSpansFactory spansFactory() {
        return spansFactory;
    }

    public LinkResolver linkResolver() {
        return linkResolver;
    }

    public static class Builder {
        private MarkwonTheme theme;
        private MarkwonSpansFactory spansFactory;
        private LinkResolver linkResolver;

        public Builder linkResolver(LinkResolver linkResolver) {
            this.linkResolver = linkResolver;
            return this;
        }

        /** Theme and spans come from the builder's caller; the link resolver defaults where no plugin set one. */
        public MarkwonConfiguration build(MarkwonTheme theme, MarkwonSpansFactory spansFactory) {
            this.theme = theme;
            this.spansFactory = spansFactory;
            if (linkResolver == null) {
                linkResolver = Builder::openLink;
            }
            return new MarkwonConfiguration(this);
        }

        private static void openLink(View view, String link) {
            Uri uri = Uri.parse(link);
            Context context = view.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w("LinkResolverDef", "Actvity was not found for the link: '" + link + "'");
            }
        }
    }
}
