/*
 * Exposes named methods over a held measurement object; each method makes exactly one call on it
 * and returns that call's result unchanged, so no state lives here besides the reference. The only
 * logic of its own is in the two parameter methods, which share one call and differ only in the
 * flag they pass.
 */
package app.measurement;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.w0_2;

import java.util.List;
import java.util.Map;

/** Forwards each call to the wrapped {@link w0_2} instance. */
public final class MeasurementBridge {
  /**
   * Set once by the constructor and never reassigned; the constructor does not check it, so a null
   * here fails with a NullPointerException on the first forwarded call.
   */
  private final w0_2 measurement;

  public MeasurementBridge(w0_2 measurement) {
    this.measurement = measurement;
  }
  public final void beginSession(String str) {
    measurement.w(str);
  }
  public final void logEvent(String str, String str2, Bundle bundle) {
    measurement.q(str, str2, bundle);
  }
  public final void endSession(String str) {
    measurement.y(str);
  }
  public final long getTimestamp() {
    return measurement.b();
  }
  public final String getAppInstanceId() {
    return measurement.A();
  }
  public final String getCurrentScreenName() {
    return measurement.B();
  }
  public final List getConditionalUserProperties(String str, String str2) {
    return measurement.g(str, str2);
  }
  public final String getCurrentScreenClass() {
    return measurement.C();
  }
  public final String getGmpAppId() {
    return measurement.D();
  }
  public final String getAppId() {
    return measurement.E();
  }
  public final int getMaxUserProperties(String str) {
    return measurement.a(str);
  }
  public final Map getUserProperties(String str, String str2, boolean z) {
    return measurement.h(str, str2, z);
  }
  public final void setConditionalUserProperty(String str, String str2, Bundle bundle) {
    measurement.x(str, str2, bundle);
  }
  /**
   * Passes false and discards whatever c returns.
   */
  public final void setDefaultEventParameters(Bundle bundle) {
    measurement.c(bundle, false);
  }
  /**
   * Same call as setDefaultEventParameters but with the flag set to true, and the resulting Bundle
   * is returned to the caller.
   */
  public final Bundle getSanitizedEventParameters(Bundle bundle) {
    return measurement.c(bundle, true);
  }
  public final void registerEventParameters(Bundle bundle) {
    measurement.j(bundle);
  }
  public final void setConsentSettings(Bundle bundle) {
    measurement.v(bundle);
  }
  public final void setCurrentScreen(Activity activity, String str, String str2) {
    measurement.i(activity, str, str2);
  }
  public final void setUserProperty(String str, String str2, Object obj) {
    measurement.r(str, str2, obj);
  }
}
