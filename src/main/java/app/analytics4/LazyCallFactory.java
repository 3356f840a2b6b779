/*
 * OkHttp Call.Factory that forwards each request to whatever factory a provider returns, so this
 * object can be built before the real factory exists.
 */
package app.analytics4;

import app.inject.LazyProvider;

import okhttp3.Call;
import okhttp3.Request;

public final class LazyCallFactory implements Call.Factory {
  public final LazyProvider provider;

  public LazyCallFactory(final LazyProvider provider) {
    this.provider = provider;
  }

  // Looks up the real factory on every call.
  @Override
  public final Call newCall(final Request request) {
    // The provider must return a Call.Factory, or the cast throws ClassCastException.
    return ((Call.Factory) this.provider.get()).newCall(request);
  }
}
