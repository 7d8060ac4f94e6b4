package com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$Builder;

public final class Request$Builder extends
    GeneratedMessageLite$Builder {
  /**
   * Starts from the given default instance. Request passes its own DEFAULT_INSTANCE.
   */
  public Request$Builder(GeneratedMessageLite defaultInstance) {
    super(defaultInstance);
  }
}
