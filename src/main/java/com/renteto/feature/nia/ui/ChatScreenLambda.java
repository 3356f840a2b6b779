/*
 * Captures every argument of one chat screen call so Compose can replay it as a (Composer, int)
 * callback; invoke forwards the stored values in constructor order to invokeNBChatScreen and
 * appends the composer and changed flags it receives.
 */
package com.renteto.feature.nia.ui;

import androidx.compose.runtime.Composer;

import app.chat.ChatViewModel;

import androidx.compose.ui.g_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public final /* synthetic */ class ChatScreenLambda implements Function2 {
    public final /* synthetic */ ChatViewModel viewModel;
    public final /* synthetic */ g_2 modifier;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ Function2 trailing;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ String title;
    public final /* synthetic */ String subtitle;
    public final /* synthetic */ String url;
    /**
     * Stored by reference, so any edits made to this JSONObject before invoke are visible to the
     * replayed call.
     */
    public final /* synthetic */ JSONObject payload;
    public final /* synthetic */ Function2 onAction;
    public final /* synthetic */ Function0 onDismiss;
    /**
     * These three ints pass through untouched ahead of the composer and the changed value;
     * invokeNBChatScreen decides what they mean.
     */
    public final /* synthetic */ int flags1;
    public final /* synthetic */ int flags2;
    public final /* synthetic */ int flags3;

    /**
     * Parameter order must stay in step with the field assignments and the argument order in
     * invoke, because several slots share a type (three Function2 values, three Strings, three
     * ints) and a swap among them still compiles.
     */
    public /* synthetic */ ChatScreenLambda(ChatViewModel chatViewModel, g_2 modifier, Function2 function2, Function2 function22, boolean z, String str, String str2, String str3, JSONObject jSONObject, Function2 function23, Function0 function0, int i2, int i3, int i4) {
        this.viewModel = chatViewModel;
        this.modifier = modifier;
        this.content = function2;
        this.trailing = function22;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.url = str3;
        this.payload = jSONObject;
        this.onAction = function23;
        this.onDismiss = function0;
        this.flags1 = i2;
        this.flags2 = i3;
        this.flags3 = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        return NBChatScreenKt.invokeNBChatScreen(this.viewModel, this.modifier, this.content, this.trailing, this.enabled, this.title, this.subtitle, this.url, this.payload, this.onAction, this.onDismiss, this.flags1, this.flags2, this.flags3, composer, changed);
    }
}
