/*
 * A single Function1 whose invoke runs one of three bodies, chosen by the caseId stored at
 * construction. Case 0 toggles a follow suggestion with a boolean argument. Case 1 passes the
 * stored key, with a fixed key reference, to a preferences object and then hands that object to
 * the store. Any other id passes a throwable, with the stored future and deferred, to a helper.
 * The runtime type expected for invoke's argument therefore depends on caseId.
 */
package com.renteto.data.card;

import db.PreferenceStore;

import java.util.concurrent.CompletableFuture;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.future.FutureKt;

import app.prefs.MutablePreferences;
import prefs.PreferenceMap;

// Dispatches to the function body selected by caseId.
public final class CaseDispatchFunction1 implements Function1 {

    public final int caseId;

    public final Object firstArg;
    public final Object secondArg;

    public CaseDispatchFunction1(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.firstArg = first;
        this.secondArg = second;
    }


    @Override
    public final Object invoke(Object x1) {
        switch(caseId) {
            case 0:
                return FollowSuggestionAdapter.SuggestionViewHolder.toggleFollow((FollowSuggestionAdapter.SuggestionViewHolder)firstArg, (FollowSuggestionAdapter)secondArg, (boolean)x1);
            case 1:
                // In case 1 firstArg must be the store, secondArg the key string, and x1 the
                // preferences object.
                PreferenceStore store = (PreferenceStore)firstArg;
                String key = (String)secondArg;

                MutablePreferences pref = (MutablePreferences)x1;
                PreferenceMap.NamedTypeRef keyRef = PreferenceStore.VALUE_KEY;
                pref.f(keyRef, key);
                store.applyValue(pref, key);
                // Case 1 produces no value, so invoke returns null to its caller.
                return null;
            default:
                // Any caseId other than 0 and 1 lands here, and x1 must then be a Throwable or the
                // cast fails.
                Throwable error =  (Throwable)x1;
                return FutureKt.b((CompletableFuture)firstArg, (Deferred)secondArg, error);
        }
    }
}
