package com.dortavel.logistics3p.api.base;

import android.text.TextUtils;

import in.solralio.api.kotlin.request.APIRequest;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * <p>
 * This class is the base class for L3P API requests
 * </p>
 * <p>
 * It holds the headers to be sent with an L3P request
 * </p>
 */
public abstract class L3PBaseRequest extends APIRequest {

  /**
   * Transient keeps headers out of Java serialization; the map stays null until the first header
   * is added.
   */
  private transient Map<String, String> mHeaderMap;

  @Override
  public abstract boolean isValid(@Nullable String endPoint);

  public final void addHeader(String header, String token) {

    // Null or empty header names are dropped silently, while a null token is stored.
    if (TextUtils.isEmpty(header)) {
      return;
    }

    // Created lazily, so getHeaders returns null when no header was ever added.
    if (mHeaderMap == null) {
      mHeaderMap = new HashMap<>();
    }
    // A repeated header name replaces the earlier token.
    mHeaderMap.put(header, token);
  }

  public Map<String, String> getHeaders() {
    return mHeaderMap;
  }

  public String getUrl() {
    return "https://mock-api.example";
  }
}
