/*
 * Holds the version number and identifier string of one dynamic module as public compile-time
 * constants.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.measurement.dynamite;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.DynamiteApi;
import com.google.android.gms.common.util.RetainForClient;

@DynamiteApi
@RetainForClient
public class ModuleDescriptor {

  @RetainForClient public static final int MODULE_VERSION = 52;

  /**
   * Equals this class's package name after its "descriptors" segment.
   */
  @NonNull @RetainForClient public static final String MODULE_ID = "com.google.android.gms.measurement.dynamite";

}
