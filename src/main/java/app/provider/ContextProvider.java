/*
 * javax.inject Provider of Context whose get() throws a NullPointerException on each call.
 */
package app.provider;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProvider implements Provider<Context> {
    @Override
    public final Context get() {
        throw null;
    }
}
