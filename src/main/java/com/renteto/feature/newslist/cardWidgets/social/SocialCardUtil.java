/*
 * Turns social-card HTML into styled text. fromHtml parses it, shrinks the second newline of each
 * blank-line gap to 4dp text size, and swaps every link span for a clickable span that opens
 * ParticleWebViewActivity with the URL. replaceMultiBlankLineToBRR is a separate plain-text step
 * that folds runs of blank lines into a single blank line.
 */
package com.renteto.feature.newslist.cardWidgets.social;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.renteto.ParticleApplication;
import com.renteto.R;
import com.renteto.feature.content.ParticleWebViewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialCardUtil {

    public static CharSequence fromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Plain newlines would collapse under HTML parsing, so each is turned into a line break
        // first.
        CharSequence fromHtml = Html.fromHtml(html.replace("\n", "<br/>"), Html.FROM_HTML_MODE_COMPACT);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(fromHtml);
        // Matches do not overlap, so "\n\n\n\n" gives two matches. Each span covers only the
        // second newline of its match, which sizes that newline at 4dp instead of the full text
        // size.
        Matcher matcher = Pattern.compile("\n\n").matcher(spannableStringBuilder);
        while (matcher.find()) {
            int start = matcher.start() + 1;
            int end = matcher.end();
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(4, true);
            spannableStringBuilder.setSpan(absoluteSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int length = fromHtml.length();
        for (URLSpan uRLSpan : spannableStringBuilder.getSpans(0, length, URLSpan.class)) {
            int spanStart = spannableStringBuilder.getSpanStart(uRLSpan);
            int spanEnd = spannableStringBuilder.getSpanEnd(uRLSpan);
            int spanFlags = spannableStringBuilder.getSpanFlags(uRLSpan);
            // Each URLSpan is replaced over the same range with the same flags, so link colour and
            // click handling come only from getClickableSpan.
            if (spanStart > -1 && spanEnd > -1) {
                spannableStringBuilder.setSpan(getClickableSpan(uRLSpan.getURL()), spanStart, spanEnd, spanFlags);
                spannableStringBuilder.removeSpan(uRLSpan);
            }
        }
        return spannableStringBuilder;
    }

    private static ClickableSpan getClickableSpan(final String url) {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Context context = view.getContext();
                if (context != null) {
                    Intent intent = new Intent(context, ParticleWebViewActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                textPaint.setUnderlineText(false);
                // The colour is taken from the application instance, not from the clicked view's
                // context.
                textPaint.setColor(ContextCompat.getColor(ParticleApplication.instance, R.color.color_text_active));
            }
        };
    }

    public static String replaceMultiBlankLineToBRR(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Any run of newlines, with spaces or more newlines between them, becomes exactly two, so
        // "a\n \n\n b" gives "a\n\n b". A lone newline is kept, because the pattern needs at least
        // two.
        return text.replaceAll("\n+[\n ]*\n+", "\n\n");
    }
}
