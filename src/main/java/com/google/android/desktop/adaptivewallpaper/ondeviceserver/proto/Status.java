package com.google.android.desktop.adaptivewallpaper.ondeviceserver.proto;

import com.google.protobuf.Internal;

/**
 * Protobuf enum {@code Status}
 */
public enum Status
    implements Internal.EnumLite {
  /**
   * <pre>
   * Successfully executed the request.
   * </pre>
   *
   * <code>STATUS_SUCCESS = 0;</code>
   */
  STATUS_SUCCESS(0),
  /**
   * <pre>
   * General failure.
   * </pre>
   *
   * <code>STATUS_FAILURE = 1;</code>
   */
  STATUS_FAILURE(1),
  ;

  /**
   * Protobuf wire number. Response.getStatus reads any number other than these as STATUS_SUCCESS.
   */
  public final int value;

  private Status(int value) {
    this.value = value;
  }

  @Override
  public final int getNumber() {
    return value;
  }

  /** The value with the given wire number, or null for an unknown number. */
  public static Status forNumber(int value) {
    switch (value) {
      case 0: return STATUS_SUCCESS;
      case 1: return STATUS_FAILURE;
      default: return null;
    }
  }

  static final class StatusVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new StatusVerifier();

    @Override
    public boolean isInRange(int number) {
      return Status.forNumber(number) != null;
    }
  }

}
