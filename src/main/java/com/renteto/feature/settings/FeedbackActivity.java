/*
 * Shows feedback categories from a string-array resource in a list and, when one is tapped, opens
 * an email composer filled in with a subject, a diagnostic body and a recipient address. The
 * static sendFeedback can also be called from outside this screen. It builds a mailto SENDTO
 * intent. When an attachment Uri is given, it wraps that intent as the selector of a SEND intent,
 * so the attachment can travel with it. Leaving the screen plays a custom exit animation.
 */
package com.renteto.feature.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.events.EventReporterBase;
import app.misc.ServerConfig;
import app.logging.LogSession;
import app.config2.LocaleManager;

import com.renteto.R;
import com.renteto.data.GlobalDataCache;
import com.renteto.infra.ui.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FeedbackActivity extends BaseToolbarActivity {

    /**
     * Delegates with a null Uri, so the email is sent without an attachment.
     */
    public static void sendFeedback(@NonNull Context context, String number) {
        sendFeedback(context, number, null);
    }

    public static void sendFeedback(@NonNull Context context, String feedbackNumber, Uri uri) {
        final String fmt = context.getString(2132017338);
        // The subject is the bracketed feedback number, then fmt, a space and a second string; for
        // a number "Crash" it starts with "[Crash]".
        final String subject = "[" + feedbackNumber + "]" + fmt + " " + context.getString(2132018010);
        // The template receives six arguments in this order: fmt, locale, user id, app version,
        // "Android" plus the release, and device model. String.format throws if the template has
        // more specifiers than that.
        final String body = String.format(context.getString(2132018021), fmt, LocaleManager.getInstance().getCurrentLocale(),
                GlobalDataCache.getInstance().getActiveAccount().userId, LogSession.getAppVersion(),
                "Android" + Build.VERSION.RELEASE, Build.MODEL);

        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:"));
        // SEND is used so EXTRA_STREAM can carry the attachment, while the mailto selector limits
        // the chooser to apps that handle mailto. The read-grant flag lets the receiving app open
        // the Uri.
        if (uri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setSelector(emailIntent);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            emailIntent = shareIntent;
        }

        // Extras are added after the possible swap, so they land on whichever intent is actually
        // launched.
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{ServerConfig.getInstance().getFeedbackUrl()});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TITLE, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        // A null resolve means no app can handle the intent, so nothing starts; the event below is
        // still reported either way.
        if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(emailIntent);
        }
        EventReporterBase.reportOfflineEvent("PageFeedback");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, 2130772053);
    }

    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        pageName = "uiAbout";
        super.onCreate(savedInstanceState);
        setContentView(2131558690);

        setupActionBar();

        ListView lv = findViewById(R.id.lv);
        final String[] titles = getResources().getStringArray(2130903042);
        lv.setAdapter(new FeedbackAdapter(Arrays.asList(titles)));
        // The tapped title itself becomes the feedback number, so the subject starts with
        // "[title]".
        lv.setOnItemClickListener((parent, view, position, id) -> sendFeedback(FeedbackActivity.this, titles[position]));
    }

    public static class FeedbackAdapter extends BaseAdapter {

        /**
         * Holds the adapter's own copy of the titles, filled once by the constructor.
         */
        private List<String> titleList = new ArrayList<>();

        public FeedbackAdapter(List<String> titles) {
            titleList.addAll(titles);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public Object getItem(int position) {
            return titleList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflate = LayoutInflater.from(parent.getContext());
            View v;
            // Reuses a recycled row when one is offered, and inflates a new one only otherwise.
            if (convertView == null) {
                v = inflate.inflate(2131558691, parent, false);
            } else {
                v = convertView;
            }
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
            tvTitle.setText(titleList.get(position));
            // Only the last row hides this child view. Every other row sets it visible again,
            // because a recycled row may still carry GONE from its earlier position.
            if (position == getCount() - 1) {
                v.findViewById(2131363438).setVisibility(View.GONE);
            } else {
                v.findViewById(2131363438).setVisibility(View.VISIBLE);
            }
            return v;
        }
    }
}
