/*
 * Builds the app's custom AlertDialogs from inflated layouts and wires up their buttons.
 * buildInputDialog, buildNoActionDialog and the buildTwoBtnDialog family return dialogs without
 * showing them, so callers must call show. Each convenience overload routes to the eight-argument
 * buildTwoBtnDialog, choosing one of two layouts and passing null for texts and listeners it does
 * not set. showAppSettingDialog instead builds a standard dialog, shows it at once and then styles
 * its buttons. Button lambdas delegate to small static helpers.
 */
package com.renteto.feature.settings;


import fonts.FontUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.R;
import com.renteto.feature.content.social.IntentBuilder;

public class DialogBuilder {
   public static AlertDialog buildInputDialog(Context context, String title, String text, OnClickInputDialogListener listener) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      View view = LayoutInflater.from(context).inflate(2131558632, null);
      ((TextView)view.findViewById(R.id.tv_title)).setText(title);
      EditText input = (EditText)view.findViewById(R.id.input);
      input.setText(text);
      // The dialog is created before the click lambdas are attached, because each lambda captures
      // it in order to dismiss it.
      AlertDialog dialog = builder.create();
      dialog.setView(view);
      ((Button)view.findViewById(R.id.left_btn)).setOnClickListener(clicked -> performInputLeftClick(listener, dialog, clicked));
      ((Button)view.findViewById(R.id.right_btn)).setOnClickListener(clicked -> handleInputRightClick(listener, input, dialog, clicked));
      return dialog;
   }

   public static AlertDialog buildNoActionDialog(Context context, String title, String message) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      View view = LayoutInflater.from(context).inflate(2131558635, null);
      ((TextView)view.findViewById(R.id.tv_title)).setText(title);
      ((TextView)view.findViewById(R.id.desc)).setText(message);
      AlertDialog dialog = builder.create();
      dialog.setView(view);
      return dialog;
   }

   public static AlertDialog buildTwoBtnDialog(Context context, int layoutId, String title, String message, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      View view = LayoutInflater.from(context).inflate(layoutId, null);
      TextView titleView = (TextView)view.findViewById(R.id.tv_title);
      int visibility;
      // A null or empty title hides the title view instead of leaving a blank gap.
      if (TextUtils.isEmpty(title)) {
         visibility = View.GONE;
      } else {
         visibility = View.VISIBLE;
      }

      titleView.setVisibility(visibility);
      titleView.setText(title);
      ((TextView)view.findViewById(R.id.desc)).setText(message);
      Button leftButton = (Button)view.findViewById(R.id.left_btn);
      // A null or empty button text keeps the text defined in the layout.
      if (!TextUtils.isEmpty(leftText)) {
         leftButton.setText(leftText);
      }

      AlertDialog dialog = builder.create();
      dialog.setView(view);
      // Without a left listener, the left button only dismisses. A supplied listener replaces that
      // behaviour, so it has to close the dialog itself if closing is wanted.
      if (leftListener != null) {
         leftButton.setOnClickListener(leftListener);
      } else {
         leftButton.setOnClickListener(clicked -> dismissDialog(dialog, clicked));
      }

      Button rightButton = (Button)view.findViewById(R.id.right_btn);
      if (!TextUtils.isEmpty(rightText)) {
         rightButton.setText(rightText);
      }

      // The right listener is always the caller's, so closing the dialog after a right click is
      // left to that listener.
      rightButton.setOnClickListener(rightListener);
      return dialog;
   }

   public static AlertDialog buildTwoBtnDialog(Context context, String title, String message, String rightText, View.OnClickListener rightListener) {
      // Default layout, with the layout's own left text and a left button that only dismisses.
      return buildTwoBtnDialog(context, 2131558643, title, message, null, rightText, null, rightListener);
   }

   public static AlertDialog buildTwoBtnDialog(Context context, String title, String message, View.OnClickListener rightListener) {
      // Both button texts come from the layout, and the left button only dismisses.
      return buildTwoBtnDialog(context, 2131558643, title, message, null, null, null, rightListener);
   }

   public static AlertDialog buildTwoBtnDialog(Context context, String title, String message, View.OnClickListener leftListener, View.OnClickListener rightListener) {
      return buildTwoBtnDialog(context, 2131558643, title, message, null, null, leftListener, rightListener);
   }

   /**
    * The New variants make the same calls but use the alternate layout.
    */
   public static AlertDialog buildTwoBtnDialogNew(Context context, String title, String message, String rightText, View.OnClickListener rightListener) {
      return buildTwoBtnDialog(context, 2131558645, title, message, null, rightText, null, rightListener);
   }

   public static AlertDialog buildTwoBtnDialogNew(Context context, String title, String message, String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener) {
      return buildTwoBtnDialog(context, 2131558645, title, message, leftText, rightText, leftListener, rightListener);
   }

   public static void performInputLeftClick(OnClickInputDialogListener listener, AlertDialog dialog, View view) {
      handleInputLeftClick(listener, dialog, view);
   }

   public static void dismissDialog(AlertDialog dialog, View view) {
      handleTwoBtnDismiss(dialog, view);
   }

   /**
    * The listener is optional; the dialog is dismissed whether or not one was given.
    */
   private static void handleInputLeftClick(OnClickInputDialogListener listener, AlertDialog dialog, View view) {
      if (listener != null) {
         listener.onClickLeft();
      }

      dialog.dismiss();
   }

   private static void handleInputRightClick(OnClickInputDialogListener listener, EditText input, AlertDialog dialog, View view) {
      if (listener != null) {
         // getText returns the editable content, and toString turns it into the plain text passed
         // to the listener.
         listener.onClickRight(input.getText().toString());
      }

      dialog.dismiss();
   }

   private static void handleTwoBtnDismiss(AlertDialog dialog, View view) {
      dialog.dismiss();
   }

   private static void openAppSettings(Activity activity, DialogInterface dialogInterface, int which) {
      // AlertDialog closes itself after a standard button click, so this helper only starts the
      // settings intent from IntentBuilder.buildAppDetailsSettings.
      activity.startActivity(IntentBuilder.buildAppDetailsSettings());
   }

   /**
    * The negative button and cancelling with back or an outside tap run the same optional
    * runnable, so the caller learns of every exit that does not open settings.
    */
   private static void runNegativeAction(Runnable runnable, DialogInterface dialogInterface, int which) {
      if (runnable != null) {
         runnable.run();
      }
   }

   private static void runCancelAction(Runnable runnable, DialogInterface dialogInterface) {
      if (runnable != null) {
         runnable.run();
      }
   }

   public static void showAppSettingDialog(Activity activity, Runnable runnable, String title, String message) {
      // The typeface is built from a font name held in a string resource and is applied to both
      // buttons below.
      Typeface typeface = FontUtils.createTypeface(activity.getResources(), activity.getResources().getString(2132018093));
      AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2132083171);
      builder.setTitle(title);
      builder.setMessage(message);
      builder.setPositiveButton(2132017751, (dialogInterface, which) -> openAppSettings(activity, dialogInterface, which));
      builder.setNegativeButton(2132017750, (dialogInterface, which) -> runNegativeAction(runnable, dialogInterface, which));
      builder.setOnCancelListener(dialogInterface -> runCancelAction(runnable, dialogInterface));
      AlertDialog dialog = builder.create();
      // show must come first, because getButton returns null until the dialog has been shown, so
      // styling could not happen before this line.
      dialog.show();
      TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      positiveButton.setTextColor(activity.getResources().getColor(2131101621));
      positiveButton.setTypeface(typeface);
      // Text size in scaled pixels, the TextView default unit.
      positiveButton.setTextSize(14.0F);
      TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      negativeButton.setTypeface(typeface);
      negativeButton.setTextColor(activity.getResources().getColor(2131101106));
      negativeButton.setTextSize(14.0F);
   }

   public static void showGPSSettingDialog(Activity activity, Runnable runnable) {
      // The same settings dialog, with title and message taken from fixed string resources.
      showAppSettingDialog(activity, runnable, activity.getString(2132017752), activity.getString(2132017749));
   }

   /**
    * Callback for buildInputDialog; onClickRight receives the entered text, and neither method
    * needs to dismiss the dialog.
    */
   public interface OnClickInputDialogListener {
      void onClickLeft();

      void onClickRight(String text);
   }
}
