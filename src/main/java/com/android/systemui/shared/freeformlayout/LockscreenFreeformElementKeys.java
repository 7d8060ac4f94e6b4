/*
 * Holds a fixed set of freeform element keys for the lockscreen, along with a registry linking
 * each one to its lockscreen element Key. The static initializer creates each key with a name and
 * a null second argument, and registers it through mapToLockscreenElement. It then stores the key
 * in a field that a getter exposes. lockscreenElement resolves a key back to its element through
 * the same static map. Because the map is static, every caller shares one registry through
 * INSTANCE.
 */
package com.android.systemui.shared.freeformlayout;

import com.android.compose.animation.scene.Key;
import com.android.systemui.plugins.keyguard.ui.composable.elements.LockscreenElementKeys;
import com.android.systemui.shared.freeformlayout.model.FreeformElementKey;

import java.util.HashMap;
import java.util.Objects;

public final class LockscreenFreeformElementKeys {
  public static final int $stable = 8;
  
  /**
   * This declaration has to come before the static block, because the block calls methods on
   * INSTANCE and static initializers run in textual order.
   */
  public static final LockscreenFreeformElementKeys INSTANCE = new LockscreenFreeformElementKeys();
  
  /**
   * This map is also declared above the static block; if it were moved below, each put during
   * registration would hit a null map.
   */
  private static final HashMap<FreeformElementKey, Key> lockscreenElementKeyMap = new HashMap<FreeformElementKey, Key>();
  
  /**
   * These key fields are assigned only in the static block, one per registration call.
   */
  private static final FreeformElementKey LockIcon;
  
  private static final FreeformElementKey StatusBar;
  
  private static final FreeformElementKey AmbientIndicationArea;
  
  private static final FreeformElementKey BatteryChargingButton;
  
  private static final FreeformElementKey SettingsMenu;
  
  private static final FreeformElementKey UpperRegion;
  
  private static final FreeformElementKey LowerRegion;
  
  private LockscreenFreeformElementKeys() {}
  
  /**
   * Returns the registry itself, so entries a caller adds here become visible to
   * lockscreenElement.
   */
  public final HashMap<FreeformElementKey, Key> getLockscreenElementKeyMap() {
    return lockscreenElementKeyMap;
  }
  
  public final FreeformElementKey getStatusBar() {
    return StatusBar;
  }
  
  public final FreeformElementKey getUpperRegion() {
    return UpperRegion;
  }
  
  public final FreeformElementKey getLockIcon() {
    return LockIcon;
  }
  
  public final FreeformElementKey getAmbientIndicationArea() {
    return AmbientIndicationArea;
  }
  
  public final FreeformElementKey getLowerRegion() {
    return LowerRegion;
  }
  
  public final FreeformElementKey getSettingsMenu() {
    return SettingsMenu;
  }
  
  public final FreeformElementKey getBatteryChargingButton() {
    return BatteryChargingButton;
  }
  
  // Registers the lockscreen element for this key and returns the key itself.
  public final FreeformElementKey mapToLockscreenElement(FreeformElementKey $this$mapToLockscreenElement, Key element) {
    // Putting a key equal to one already present replaces its element.
    lockscreenElementKeyMap.put($this$mapToLockscreenElement, element);
    return $this$mapToLockscreenElement;
  }
  
  /**
   * Throws NullPointerException when the key was never registered, so callers need a key produced
   * by mapToLockscreenElement.
   */
  public final Key lockscreenElement(FreeformElementKey $this$lockscreenElement) {
    Key key = lockscreenElementKeyMap.get($this$lockscreenElement);
    Objects.requireNonNull(key);
    return key;
  }
  
  static {
    // Each key is registered once at class initialization; the two region keys take their elements
    // from the nested Region object rather than LockscreenElementKeys itself.
    StatusBar = INSTANCE.mapToLockscreenElement(new FreeformElementKey("StatusBar", null), LockscreenElementKeys.INSTANCE.getStatusBar());
    UpperRegion = INSTANCE.mapToLockscreenElement(new FreeformElementKey("UpperRegion", null), LockscreenElementKeys.Region.INSTANCE.getUpper());
    LockIcon = INSTANCE.mapToLockscreenElement(new FreeformElementKey("LockIcon", null), LockscreenElementKeys.INSTANCE.getLockIcon());
    AmbientIndicationArea = INSTANCE.mapToLockscreenElement(new FreeformElementKey("AmbientIndicationArea", null), LockscreenElementKeys.INSTANCE.getAmbientIndicationArea());
    LowerRegion = INSTANCE.mapToLockscreenElement(new FreeformElementKey("LowerRegion", null), LockscreenElementKeys.Region.INSTANCE.getLower());
    SettingsMenu = INSTANCE.mapToLockscreenElement(new FreeformElementKey("SettingsMenu", null), LockscreenElementKeys.INSTANCE.getSettingsMenu());
    BatteryChargingButton = INSTANCE.mapToLockscreenElement(new FreeformElementKey("BatteryChargingButton", null), LockscreenElementKeys.INSTANCE.getBatteryChargingButton());
  }
}
