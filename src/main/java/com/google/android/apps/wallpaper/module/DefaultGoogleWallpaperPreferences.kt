/*
 * Stores per-screen wallpaper metadata in two SharedPreferences stores and keeps a
 * recent-wallpapers list for the home and lock screens. sharedPrefs holds attributions, action
 * URL, collection id, hash code and image URI. noBackupPrefs holds service name, effects, manager
 * id, remote id, recents keys, rotation state and the recent and default lists as JSON arrays.
 * Each change to a recents list follows the same pattern: load, append, run removeDuplicates and
 * cleanUpRecents from RecentWallpaperManagerGoogle, save, then notify observers through
 * notifyRecentsChange. Default recents are built lazily: getDefaultRecentWallpapers launches
 * initializeDefaults on bgScope when none are stored. Every lateinit field a method touches must
 * be assigned before that method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.google.android.apps.wallpaper.module

import android.app.WallpaperColors
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.app.backup.BackupManager
import android.app.wallpaper.WallpaperDescription
import android.app.wallpaper.WallpaperInstance
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import com.android.wallpaper.asset.LiveWallpaperThumbAsset
import com.android.wallpaper.model.LiveWallpaperInfo
import com.android.wallpaper.model.LiveWallpaperPrefMetadata
import com.android.wallpaper.model.StaticWallpaperPrefMetadata
import com.android.wallpaper.module.DefaultCreativeHelper
import com.android.wallpaper.module.WallpaperPreferences
import com.android.wallpaper.picker.customization.shared.model.WallpaperDestination
import com.android.wallpaper.util.DisplayUtils
import java.io.FileInputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONArray

/**
 * Stores the Google wallpaper preferences and the recent wallpapers of the home and lock screens.
 */
class DefaultGoogleWallpaperPreferences : WallpaperPreferences {

  lateinit var context: Context
  lateinit var sharedPrefs: SharedPreferences
  lateinit var noBackupPrefs: SharedPreferences
  lateinit var backupManager: BackupManager
  lateinit var displayUtils: DisplayUtils
  lateinit var sharedPrefsChangedListener: SharedPreferences.OnSharedPreferenceChangeListener
  lateinit var extendedEffectsHelper: GoogleExtendedEffectsHelper
  lateinit var wallpaperManager: WallpaperManager
  lateinit var recentWallpapers: RecentWallpaperManagerGoogle
  /**
   * Runs work that must not block the caller: thumbnail saves in storeLastWallpaper and default
   * generation in getDefaultRecentWallpapers.
   */
  lateinit var bgScope: CoroutineScope
  /**
   * Guard shared by initializeDefaults and the background launches in getDefaultRecentWallpapers,
   * so only one default generation runs at a time.
   */
  lateinit var initializing: AtomicBoolean
  /**
   * Serializes updateRecentsForContentHandling, so two runs cannot interleave their load and save
   * of the same list.
   */
  lateinit var updateRecentsMutex: Mutex
  /**
   * Each entry is queried for both screens in updateRecentsForContentHandling; only entries that
   * return creative data affect the lists.
   */
  lateinit var creativeInfos: List<WallpaperInfo>
  lateinit var creativeHelper: DefaultCreativeHelper

  /**
   * Builds the default recents, stores the same list for both screens, then notifies observers.
   * This is the only place where default lists are written.
   */
  suspend fun initializeDefaults() {
    // getAndSet returns the earlier value, so a call made while another run is in progress sees
    // true and returns without doing any work.
    if (initializing.getAndSet(true)) {
      Log.d("DefaultGoogleWallpaperPreferences", "Already initializing skipping")
      return
    }
    Log.d("DefaultGoogleWallpaperPreferences", "Initializing defaults")
    val defaults = RecentWallpaperManagerGoogle.generateDefaultsLegacy(context)
    val recents = recentWallpapers.findAndFormatDefaultRecentsLegacy(defaults, context)

    val homeRecents = mutableListOf<RecentWallpaperEntry>()
    val lockRecents = mutableListOf<RecentWallpaperEntry>()

    // Defaults are stored in reverse order
    recents.reversed().forEach {
      homeRecents.add(it)
      lockRecents.add(it)
    }

    // Both screens get the same entries in the same reversed order. For example, recents [A, B, C]
    // are stored as [C, B, A] under both default keys.
    mapOf("home_screen" to homeRecents, "lock_screen" to lockRecents)
      .forEach { (screen, list) -> storeDefaultRecentWallpapers(list, screen) }

    // The flag is cleared only after the lists are stored and observers are notified, so a
    // concurrent call cannot start a second generation part-way through.
    notifyRecentsChange()
    Log.d("DefaultGoogleWallpaperPreferences", "Defaults initialized")
    initializing.set(false)
  }

  /**
   * Always returns three elements in line order, with null for any line that is not stored.
   */
  fun getHomeWallpaperAttributions(): List<String?> {
    return listOf(
      /* attr1= */ sharedPrefs.getString("home_wallpaper_attribution_line_1", null),
      /* attr2= */ sharedPrefs.getString("home_wallpaper_attribution_line_2", null),
      /* attr3= */ sharedPrefs.getString("home_wallpaper_attribution_line_3", null),
    )
  }

  fun getLockWallpaperAttributions(): List<String?> {
    return listOf(
      /* attr1= */ sharedPrefs.getString("lock_wallpaper_attribution_line_1", null),
      /* attr2= */ sharedPrefs.getString("lock_wallpaper_attribution_line_2", null),
      /* attr3= */ sharedPrefs.getString("lock_wallpaper_attribution_line_3", null),
    )
  }

  /**
   * Removes the home metadata from both stores. The recents key, first-apply date and recent lists
   * are kept.
   */
  override fun clearHomeWallpaperMetadata() {
    sharedPrefs
      .edit()
      .remove("home_wallpaper_attribution_line_1")
      .remove("home_wallpaper_attribution_line_2")
      .remove("home_wallpaper_attribution_line_3")
      .remove("home_wallpaper_action_url")
      .remove("home_wallpaper_collection_id")
      .remove("home_wallpaper_hash_code")
      .remove("home_wallpaper_image_uri")
      .apply()
    // These keys live in noBackupPrefs, so removing them from sharedPrefs alone would leave the
    // service name, effects and ids in place.
    noBackupPrefs
      .edit()
      .remove("home_wallpaper_service_name")
      .remove("home_wallpaper_effects")
      .remove("home_wallpaper_id")
      .remove("home_wallpaper_remote_id")
      .remove("home_wallpaper_base_image_url")
      .remove("home_wallpaper_backing_file")
      .apply()
  }

  override fun clearLockWallpaperMetadata() {
    sharedPrefs
      .edit()
      .remove("lock_wallpaper_attribution_line_1")
      .remove("lock_wallpaper_attribution_line_2")
      .remove("lock_wallpaper_attribution_line_3")
      .remove("lock_wallpaper_action_url")
      .remove("lock_wallpaper_collection_id")
      .remove("lock_wallpaper_hash_code")
      .remove("lock_wallpaper_image_uri")
      .apply()
    noBackupPrefs
      .edit()
      .remove("lock_wallpaper_service_name")
      .remove("lock_wallpaper_effects")
      .remove("lock_wallpaper_id")
      .remove("lock_wallpaper_remote_id")
      .remove("lock_wallpaper_backing_file")
      .apply()
  }

  fun setHomeWallpaperAttributions(attributions: List<String?>?) {
    if (attributions.isNullOrEmpty()) {
      return
    }

    val editor: SharedPreferences.Editor = sharedPrefs.edit()
    for ((i, attribution) in attributions.take(3).withIndex()) {
      when (i) {
        0 -> editor.putString("home_wallpaper_attribution_line_1", attribution)
        1 -> editor.putString("home_wallpaper_attribution_line_2", attribution)
        2 -> editor.putString("home_wallpaper_attribution_line_3", attribution)
      }
    }
    // apply updates the in-memory values at once and writes to disk asynchronously.
    editor.apply()
  }

  fun setHomeWallpaperCollectionId(collectionId: String) {
    sharedPrefs.edit().putString("home_wallpaper_collection_id", collectionId).apply()
  }

  fun setLockWallpaperCollectionId(collectionId: String) {
    sharedPrefs.edit().putString("lock_wallpaper_collection_id", collectionId).apply()
  }

  /**
   * Passing null removes the stored key, which makes getHomeWallpaperRecentsKey fall back to the
   * remote id or the hash code again.
   */
  fun setHomeWallpaperRecentsKey(key: String?) {
    noBackupPrefs.edit().putString("home_wallpaper_recents_key", key).apply()
  }

  /**
   * A stored key wins. Without one, the fallback is a non-empty remote id, then a positive hash
   * code as text, else null. For example, no key, an empty remote id and hash 12345 give "12345".
   * A hash of 0 or below counts as absent.
   */
  fun getHomeWallpaperRecentsKey(): String? {
    val remoteId = getHomeWallpaperRemoteId()
    val hashCode = sharedPrefs.getLong("home_wallpaper_hash_code", 0L)
    val fallbackKey =
      if (!TextUtils.isEmpty(remoteId)) {
        remoteId
      } else if (hashCode > 0L) {
        hashCode.toString()
      } else {
        null
      }
    return noBackupPrefs.getString("home_wallpaper_recents_key", fallbackKey)
  }

  fun setLockWallpaperRecentsKey(key: String?) {
    noBackupPrefs.edit().putString("lock_wallpaper_recents_key", key).apply()
  }

  /**
   * Same fallback chain as the home variant, but it reads the lock remote id directly from
   * noBackupPrefs.
   */
  fun getLockWallpaperRecentsKey(): String? {
    val remoteId = noBackupPrefs.getString("lock_wallpaper_remote_id", null)
    val hashCode = sharedPrefs.getLong("lock_wallpaper_hash_code", 0L)
    val fallbackKey =
      if (!TextUtils.isEmpty(remoteId)) {
        remoteId
      } else if (hashCode > 0L) {
        hashCode.toString()
      } else {
        null
      }
    return noBackupPrefs.getString("lock_wallpaper_recents_key", fallbackKey)
  }

  override fun getHomeWallpaperManagerId(): Int = noBackupPrefs.getInt("home_wallpaper_id", 0)

  fun getHomeWallpaperRemoteId(): String? {
    return noBackupPrefs.getString("home_wallpaper_remote_id", null)
  }

  /**
   * Setting a remote id also records the first-apply date, which is written only once.
   */
  fun setHomeWallpaperRemoteId(remoteId: String?) {
    noBackupPrefs.edit().putString("home_wallpaper_remote_id", remoteId).apply()
    setFirstWallpaperApplyDateIfNeeded()
  }

  /**
   * The static-image path writes action URL, collection id and hash code to sharedPrefs, and
   * manager id and remote id to noBackupPrefs. Putting a null string removes that key.
   */
  override fun setHomeStaticImageWallpaperMetadata(metadata: StaticWallpaperPrefMetadata) {
    /* sharedPrefs */
    val editor: SharedPreferences.Editor = sharedPrefs.edit()
    val attributions = metadata.attributions
    if (!attributions.isNullOrEmpty()) {
      for ((i, attribution) in attributions.take(3).withIndex()) {
        when (i) {
          0 -> editor.putString("home_wallpaper_attribution_line_1", attribution)
          1 -> editor.putString("home_wallpaper_attribution_line_2", attribution)
          2 -> editor.putString("home_wallpaper_attribution_line_3", attribution)
        }
      }
    }

    editor.putString("home_wallpaper_action_url", metadata.actionUrl)
    editor.putString("home_wallpaper_collection_id", metadata.collectionId)
    editor.putLong("home_wallpaper_hash_code", metadata.hashCode)
    // The URI is written only when present, so a null imageUri leaves any earlier URI in place.
    metadata.imageUri?.let { editor.putString("home_wallpaper_image_uri", it.toString()) }
    editor.apply()

    /* noBackupPrefs */
    noBackupPrefs
      .edit()
      .putInt("home_wallpaper_id", metadata.managerId)
      .putString("home_wallpaper_remote_id", metadata.remoteId)
      .apply()
  }

  /**
   * The live path writes only attributions, collection id, service name, effects and manager id.
   * The remote id, hash code, action URL and image URI keep whatever values they had.
   */
  fun setHomeLiveWallpaperMetadata(metadata: LiveWallpaperPrefMetadata) {
    /* sharedPrefs */
    val editor: SharedPreferences.Editor = sharedPrefs.edit()
    val attributions = metadata.attributions
    if (!attributions.isNullOrEmpty()) {
      for ((i, attribution) in attributions.take(3).withIndex()) {
        when (i) {
          0 -> editor.putString("home_wallpaper_attribution_line_1", attribution)
          1 -> editor.putString("home_wallpaper_attribution_line_2", attribution)
          2 -> editor.putString("home_wallpaper_attribution_line_3", attribution)
        }
      }
    }
    editor.putString("home_wallpaper_collection_id", metadata.collectionId)
    editor.apply()

    /* noBackupPrefs */
    noBackupPrefs
      .edit()
      .putString("home_wallpaper_service_name", metadata.serviceName)
      .putString("home_wallpaper_effects", metadata.effectName)
      .putInt("home_wallpaper_id", metadata.managerId)
      .apply()
  }

  /**
   * Lock counterpart of setHomeStaticImageWallpaperMetadata, using the lock_ key prefix in both
   * stores.
   */
  override fun setLockStaticImageWallpaperMetadata(metadata: StaticWallpaperPrefMetadata) {
    /* sharedPrefs */
    val editor: SharedPreferences.Editor = sharedPrefs.edit()
    val attributions = metadata.attributions
    if (!attributions.isNullOrEmpty()) {
      for ((i, attribution) in attributions.take(3).withIndex()) {
        when (i) {
          0 -> editor.putString("lock_wallpaper_attribution_line_1", attribution)
          1 -> editor.putString("lock_wallpaper_attribution_line_2", attribution)
          2 -> editor.putString("lock_wallpaper_attribution_line_3", attribution)
        }
      }
    }

    editor.putString("lock_wallpaper_action_url", metadata.actionUrl)
    editor.putString("lock_wallpaper_collection_id", metadata.collectionId)
    editor.putLong("lock_wallpaper_hash_code", metadata.hashCode)
    metadata.imageUri?.let { editor.putString("lock_wallpaper_image_uri", it.toString()) }
    editor.apply()

    /* noBackupPrefs */
    noBackupPrefs
      .edit()
      .putInt("lock_wallpaper_id", metadata.managerId)
      .putString("lock_wallpaper_remote_id", metadata.remoteId)
      .apply()
  }

  /**
   * Lock counterpart of setHomeLiveWallpaperMetadata; the remote id and hash code are likewise
   * left untouched.
   */
  fun setLockLiveWallpaperMetadata(metadata: LiveWallpaperPrefMetadata) {
    /* sharedPrefs */
    val editor: SharedPreferences.Editor = sharedPrefs.edit()
    val attributions = metadata.attributions
    if (!attributions.isNullOrEmpty()) {
      for ((i, attribution) in attributions.take(3).withIndex()) {
        when (i) {
          0 -> editor.putString("lock_wallpaper_attribution_line_1", attribution)
          1 -> editor.putString("lock_wallpaper_attribution_line_2", attribution)
          2 -> editor.putString("lock_wallpaper_attribution_line_3", attribution)
        }
      }
    }
    editor.putString("lock_wallpaper_collection_id", metadata.collectionId)
    editor.apply()

    /* noBackupPrefs */
    noBackupPrefs
      .edit()
      .putString("lock_wallpaper_service_name", metadata.serviceName)
      .putString("lock_wallpaper_effects", metadata.effectName)
      .putInt("lock_wallpaper_id", metadata.managerId)
      .apply()
  }

  fun setLockWallpaperRemoteId(remoteId: String) {
    noBackupPrefs.edit().putString("lock_wallpaper_remote_id", remoteId).apply()
    setFirstWallpaperApplyDateIfNeeded()
  }

  /**
   * A stored value of 0, which is also the default when the key is missing, means no date has been
   * recorded yet. Any other value makes this method return without writing.
   */
  fun setFirstWallpaperApplyDateIfNeeded() {
    if (noBackupPrefs.getInt("first_wallpaper_apply_date_since_setup", 0) != 0) {
      return
    }
    val today: Calendar =
      Calendar.getInstance(TimeZone.getTimeZone("UTC")) // Store the calendar by UTC.
    // The yyyyMMdd pattern gives an eight-digit number in year, month, day order, so a later day
    // always parses to a larger int. Locale.US keeps the digits ASCII so parseInt succeeds.
    val formatter: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
    val formattedDate: String = formatter.format(today.getTime())
    noBackupPrefs
      .edit()
      .putInt(
        "first_wallpaper_apply_date_since_setup",
        Integer.parseInt(formattedDate),
      )
      .apply()
  }

  fun setPendingDailyWallpaperUpdateStatus(status: Int) {
    noBackupPrefs.edit().putInt("pending_daily_wallpaper_update_status", status).apply()
  }

  /**
   * When nothing has been stored, the default is 1.
   */
  override fun getWallpaperPresentationMode(): Int =
    sharedPrefs.getInt("wallpaper_presentation_mode", 1)

  override fun setWallpaperPresentationMode(presentationMode: Int) {
    sharedPrefs.edit().putInt("wallpaper_presentation_mode", presentationMode).apply()
  }

  override fun setLastRotationTime(timestamp: Long) {
    noBackupPrefs.edit().putLong("last_rotation_time", timestamp).apply()
  }

  /** Whether the user has picked a custom option yet; until then new options are labelled. */
  fun isAnyCustomOptionSelected(): Boolean =
    noBackupPrefs.getBoolean("any_custom_option_selected", false)

  /**
   * Removes both rotation timestamp keys in a single edit.
   */
  fun clearDailyRotations() {
    noBackupPrefs.edit().remove("daily_rotation_timestamps").remove("daily_wallpaper_enabled_timestamp").apply()
  }

  /**
   * managedSurface 0 updates home, 1 updates lock and 2 updates both; any other value changes
   * nothing. For each screen it updates the collection id and remote id, records the first-apply
   * date, and removes the stored effects by putting null.
   */
  fun updateDailyWallpaperSet(
    managedSurface: Int,
    collectionId: String,
    remoteId: String,
  ) {
    when (managedSurface) {
      0 -> {
        setHomeWallpaperCollectionId(collectionId)
        setHomeWallpaperRemoteId(remoteId)
        noBackupPrefs.edit().putString("home_wallpaper_effects", null).apply()
      }
      1 -> {
        setLockWallpaperCollectionId(collectionId)
        setLockWallpaperRemoteId(remoteId)
        noBackupPrefs.edit().putString("lock_wallpaper_effects", null).apply()
      }
      2 -> {
        setHomeWallpaperCollectionId(collectionId)
        setHomeWallpaperRemoteId(remoteId)
        setLockWallpaperCollectionId(collectionId)
        setLockWallpaperRemoteId(remoteId)

        noBackupPrefs.edit().putString("home_wallpaper_effects", null).apply()
        noBackupPrefs.edit().putString("lock_wallpaper_effects", null).apply()
      }
    }
  }

  /**
   * Any destination other than "home_screen" or "lock_screen" throws IllegalStateException. Valid
   * destinations return the stored list after cleanUpRecents.
   */
  fun getRecentWallpapers(destination: String): List<RecentWallpaperEntry> {
    if (destination != "lock_screen" && destination != "home_screen") {
      error("Can only get recent wallpapers for either SCREEN_HOME and SCREEN_LOCK")
    }
    return RecentWallpaperManagerGoogle.cleanUpRecents(context, loadRecents(destination))
  }

  /**
   * "lock_screen" reads recent_wallpapers_lock, and any other string reads recent_wallpapers. A
   * missing key parses "[]", giving an empty list. Unlike getRecentWallpapers, this applies no
   * validation or cleanup.
   */
  fun loadRecents(destination: String): List<RecentWallpaperEntry> {
    return RecentWallpaperEntry.fromJsonArray(
      JSONArray(
        noBackupPrefs.getString("recent_wallpapers${if (destination == "lock_screen") "_lock" else ""}", "[]")
      )
    )
  }

  /**
   * Uses commit rather than apply, so the disk write finishes before the method returns, even when
   * it is called from the background catch in storeLastWallpaper.
   */
  fun saveRecents(entries: List<RecentWallpaperEntry>, destination: String) {
    noBackupPrefs
      .edit()
      .putString(
        "recent_wallpapers${if (destination == "lock_screen") "_lock" else ""}",
        RecentWallpaperEntry.toJsonArray(entries).toString(),
      )
      .commit()
  }

  fun setDailyWallpaperRotationStatus(status: Int, timestamp: Long) {
    noBackupPrefs.edit()
      .putInt("last_rotation_status", status)
      .putLong("last_rotation_status_timestamp", timestamp)
      .apply()
  }

  /**
   * destination is a bit mask: bit 1 selects home and bit 2 selects lock. For example, 3 appends
   * the entry to both lists and starts one thumbnail save per screen.
   */
  fun storeLastWallpaper(
    destination: Int,
    recentKey: String,
    attributions: List<String?>?,
    actionUrl: String?,
    collectionId: String?,
    wallpaperInfo: LiveWallpaperInfo,
    bitmap: Bitmap?,
    liveWallpaperInfo: WallpaperInfo?,
    colors: WallpaperColors,
    effectNames: String?,
  ) {
    // The placeholder shown for the entry is the ARGB value of the wallpaper's primary color.
    val createdFromColor = colors.primaryColor.toArgb()

    val lwpComponent = liveWallpaperInfo?.component
    val entry = RecentWallpaperEntry(
      id = recentKey,
      collectionId = collectionId,
      attributions = attributions?.filterNotNull(),
      actionUrl = actionUrl,
      componentName = lwpComponent,
      placeHolderColor = createdFromColor,
      effects = effectNames,
    )
    val screens = listOf("home_screen", "lock_screen")

    screens.forEach { w ->
      if ((destination and if (w == "home_screen") 1 else if (w == "lock_screen") 2 else 0) != 0) {
        val dest = GoogleWallpaperPreferencesKt.fromScreen(w)
        // Read just before the append.
        val recents = loadRecents(w)
        saveRecents(
          RecentWallpaperManagerGoogle.cleanUpRecents(
            context,
            RecentWallpaperManagerGoogle.removeDuplicates(
              ArrayList(recents).apply { add(entry) },
            ),
          ),
          w,
        )
        // The list is already saved when this coroutine runs, so readers can see the new entry
        // before its thumbnail exists. Observers are notified only after the thumbnail is saved. A
        // failure removes this entry from the screen's current list and keeps any later entries.
        bgScope.launch {
          try {
            recentWallpapers.saveThumbnail(
              context = context,
              recentName = recentKey,
              bitmap = bitmap,
              asset = LiveWallpaperThumbAsset(context, wallpaperInfo.mInfo, null, false),
              destination = dest,
            )
            notifyRecentsChange()
          } catch (e: Exception) {
            Log.w("DefaultGoogleWallpaperPreferences", "Exception saving latest wallpaper, reverting list", e)
            saveRecents(loadRecents(w).filter { it.id != recentKey }, w)
          }
        }
      }
    }
  }

  /**
   * Passes a null bitmap, so the thumbnail comes only from the LiveWallpaperThumbAsset built on
   * info.mInfo.
   */
  fun storeLatestWallpaper(
    destination: Int,
    recentKey: String,
    info: LiveWallpaperInfo,
    colors: WallpaperColors,
  ) {
    storeLastWallpaper(
      destination,
      recentKey,
      info.getAttributions(context),
      info.getActionUrl(context),
      info.getCollectionId(context),
      info,
      null,
      info.mInfo,
      colors,
      info.getEffectNames(),
    )
  }

  /**
   * The key is the text of the instance id's hash code, which can be negative, for example "-42".
   * The thumbnail is saved first. Keys and lists change only after it succeeds, and any exception
   * is logged.
   */
  suspend fun addLiveRecentFromSystem(
    instance: WallpaperInstance,
    destination: WallpaperDestination,
    info: WallpaperInfo,
  ) {
    val destinationAsString = instance.id.hashCode().toString()
    var description = instance.description
    // The provider is queried only when the description has no thumbnail of its own and names a
    // component from that one package.
    if (description.thumbnail == null && description.component != null) {
      val component = description.component
      if (component.packageName == "com.google.android.apps.magicportrait") {
        // Ask the effects provider for the thumbnail of the current wallpaper on this screen
        val uri =
          Uri.Builder()
            .scheme("content")
            .authority(extendedEffectsHelper.authority())
            .appendPath("currentthumbnails")
            .build()
        // When no client can be acquired for the authority, the result is null and the description
        // is kept unchanged.
        val thumbnailUri: Uri? =
          extendedEffectsHelper.context.contentResolver
            .acquireContentProviderClient(uri.authority!!)
            ?.use { client ->
              try {
                client.query(uri, null, null, null, null)?.use { cursor ->
                  var found: Uri? = null
                  if (cursor.moveToFirst()) {
                    do {
                      val screen = cursor.getString(cursor.getColumnIndex("destination"))
                      val thumbnail =
                        Uri.parse(cursor.getString(cursor.getColumnIndex("thumbnail_uri")))
                      val wanted =
                        when (destination) {
                          // BOTH looks up the home row, so a wallpaper set on both screens uses
                          // the home thumbnail.
                          WallpaperDestination.BOTH,
                          WallpaperDestination.HOME -> "home"
                          WallpaperDestination.LOCK -> "lock"
                        }
                      if (screen == wanted) {
                        found = thumbnail
                        // Stops at the first matching row; any later rows for the same screen are
                        // ignored.
                        break
                      }
                    } while (cursor.moveToNext())
                  }
                  found
                }
              } catch (e: RemoteException) {
                Log.w("GoogleExtendedEffectsHelper", "Error retrieving current MP thumbnail uri: ", e)
                null
              }
            }
        if (thumbnailUri != null) {
          description = description.toBuilder().setThumbnail(thumbnailUri).build()
        }
      }
    }
    val entry = RecentWallpaperEntry.fromDescription(
      description,
      destinationAsString,
      displayUtils,
    )
    val asset = LiveWallpaperThumbAsset(
      context,
      info,
      description.thumbnail,
      false,
    )
    try {
      recentWallpapers.saveThumbnail(
        context = context,
        recentName = destinationAsString,
        asset = asset,
        destination = destination,
      )
      updateRecentsKeys(destinationAsString, destination)
      // Each screen named by the destination is read through getRecentWallpapers, which cleans it
      // up, and the new entry is then appended.
      GoogleWallpaperPreferencesKt.toScreenList(destination)
        .forEach { w ->
          val recents = getRecentWallpapers(w)
          saveRecents(
            RecentWallpaperManagerGoogle.cleanUpRecents(
              context,
              RecentWallpaperManagerGoogle.removeDuplicates(
                ArrayList(recents).apply { add(entry) })
            ), w
          )
        }
      notifyRecentsChange()
    } catch (e: Exception) {
      Log.e("DefaultGoogleWallpaperPreferences", "Exception saving latest wallpaper, leaving list unchanged", e)
    }
  }

  /**
   * Points the recents keys at the new instance and appends its entry, with the component cleared,
   * to the target lists. If the wallpaper bitmap cannot be stored, the earlier lists and keys are
   * restored.
   */
  suspend fun addStaticRecentFromSystem(
    instance: WallpaperInstance,
    destination: WallpaperDestination,
    which: Int,
  ) {
    val recentKey = instance.id
    // The earlier keys are captured before updateRecentsKeys overwrites them, so they can be
    // restored on failure. A captured fallback value is written back as an explicit key.
    val previousHomeKey = getHomeWallpaperRecentsKey()
    val previousLockKey = getLockWallpaperRecentsKey()
    updateRecentsKeys(recentKey, destination)

    val entry =
      RecentWallpaperEntry.fromDescription(
        instance.description.toBuilder().setComponent(null).build(),
        recentKey,
        displayUtils,
      )

    val homeRecents = getRecentWallpapers("home_screen")
    // Compares dedup hashes against the lock defaults plus the home recents. Reading the defaults
    // may start default generation in the background if none are stored.
    val duplicate =
      (getDefaultRecentWallpapers("lock_screen") + homeRecents)
        .map(RecentWallpaperEntry::hashForDedup)
        .contains(entry.hashForDedup())

    // Keeps each screen's list from before the append, so a failed asset save can write those
    // lists back unchanged.
    val recentsSaved = HashMap<String, List<RecentWallpaperEntry>>()
    for (screen in GoogleWallpaperPreferencesKt.toScreenList(destination)) {
      val recents = getRecentWallpapers(screen)
      recentsSaved[screen] = recents
      saveRecents(
        RecentWallpaperManagerGoogle.cleanUpRecents(
          context,
          RecentWallpaperManagerGoogle.removeDuplicates(
            ArrayList(recents).apply { add(entry) },
          ),
        ),
        screen,
      )
    }
    // A matching hash means the entry was appended but its thumbnail and full bitmap are not
    // created, and the keys stay pointed at the new entry.
    if (duplicate) {
      notifyRecentsChange()
      return
    }
    val track = createStaticRecentAssets(recentKey, destination, which)
    if (!track) {
      for ((screen, recents) in recentsSaved) {
        saveRecents(recents, screen)
      }
      setHomeWallpaperRecentsKey(previousHomeKey)
      setLockWallpaperRecentsKey(previousLockKey)
      notifyRecentsChange()
    }
  }

  /**
   * Returns null when the file cannot be decoded, because decodeStream returns null for data it
   * cannot read.
   */
  @Throws(IOException::class)
  fun getWallpaperBitmap(which: Int): Bitmap? {
    // With no wallpaper file, the current drawable is used, and anything other than a
    // BitmapDrawable yields null. The file is the one SDK 35 offers, the wallpaper as set.
    val wallpaperFile = wallpaperManager.getWallpaperFile(which)
    if (wallpaperFile != null) {
      val bitmap =
        try {
          FileInputStream(wallpaperFile.fileDescriptor).use { stream -> BitmapFactory.decodeStream(stream) }
        } catch (e: IOException) {
          Log.e("DefaultGoogleWallpaperPreferences", "IO exception when closing the file stream.", e)
          try {
            wallpaperFile.close()
          } catch (closeError: IOException) {
            Log.e("DefaultGoogleWallpaperPreferences", "IO exception when closing the file descriptor.", closeError)
          }
          return null
        } catch (e: Throwable) {
          try {
            wallpaperFile.close()
          } catch (closeError: IOException) {
            Log.e("DefaultGoogleWallpaperPreferences", "IO exception when closing the file descriptor.", closeError)
          }
          throw e
        }
      wallpaperFile.close()
      return bitmap
    }
    val drawable = wallpaperManager.peekDrawable(which)
    return (drawable as? BitmapDrawable)?.bitmap
  }

  /**
   * Returns true only when a bitmap is found and both the thumbnail and the full bitmap are saved.
   * Observers are notified between the two saves, so they may see the thumbnail before the full
   * bitmap exists.
   */
  suspend fun createStaticRecentAssets(
    recentName: String,
    destination: WallpaperDestination,
    which: Int,
  ): Boolean {
    try {
      val bitmap = getWallpaperBitmap(which)

      if (bitmap == null) {
        Log.e("DefaultGoogleWallpaperPreferences", "Failed to retrieve bitmap for current wallpaper")
        return false
      }

      recentWallpapers.saveThumbnail(
        context = context,
        recentName = recentName,
        bitmap = bitmap,
        destination = destination,
      )
      notifyRecentsChange()

      recentWallpapers.saveFullBitmap(context, recentName, bitmap)
      return true
    } catch (e: Exception) {
      Log.w("DefaultGoogleWallpaperPreferences", "Exception saving latest wallpaper, reverting list", e)
      return false
    }
  }

  /**
   * destination must be "home_screen" or "lock_screen"; any other value sets no key and then
   * throws from getRecentWallpapers. The key is set before the lookup, so it changes even when no
   * entry is found.
   */
  fun updateLastWallpaper(entry: RecentWallpaperEntry, destination: String) {
    if (destination == "home_screen") {
      setHomeWallpaperRecentsKey(entry.id)
    } else if (destination == "lock_screen") {
      setLockWallpaperRecentsKey(entry.id)
    }
    val otherDestination =
      if (destination == "home_screen") "lock_screen" else "home_screen"

    // Looks for an equal entry in this screen's recents first, then in the other screen's, then in
    // this screen's defaults.
    val latestEntry =
      getRecentWallpapers(destination).find {
        it == entry
      } ?: getRecentWallpapers(otherDestination).find { it == entry } ?: getDefaultRecentWallpapers(destination)
        .find { it == entry }

    if (latestEntry == null) {
      return
    }
    val recents = getRecentWallpapers(destination)
    saveRecents(
      RecentWallpaperManagerGoogle.cleanUpRecents(
        context,
        RecentWallpaperManagerGoogle.removeDuplicates(
          ArrayList(recents).apply { add(latestEntry) },
        ),
      ),
      destination,
    )
    notifyRecentsChange()
  }

  /**
   * Drops every entry whose description is equal from both lists. Only the lists change; no
   * thumbnail or bitmap is touched here.
   */
  fun removeRecentWallpaper(description: WallpaperDescription) {
    listOf("home_screen", "lock_screen").forEach { s ->
      val previous = getRecentWallpapers(s)
      val new = previous.filter { it.description != description }
      saveRecents(new, s)
    }
    notifyRecentsChange()
  }

  fun notifyRecentsChange() {
    context.contentResolver.notifyChange(
      with(Uri.Builder()) {
        scheme(ContentResolver.SCHEME_CONTENT)
        authority("com.google.android.apps.wallpaper.recents")
        path("/list_recent")
        build()
      },
      null,
    )
  }

  /**
   * Keeps only the last entry for each dedup hash, preserving order. For example, [A1, B, A2] with
   * A1 and A2 sharing a hash becomes [A2, B, A1] reversed, [A2, B] after the filter, and [B, A2]
   * in the end. The raw lists are read, with no cleanup, and observers are not notified.
   */
  fun removeContentHandlingDuplicates() {
    listOf("home_screen", "lock_screen").forEach { w ->
      val updated = loadRecents(w)
      val reversed = updated.reversed()
      val reset = mutableSetOf<Int>()
      val filtered =
        reversed.filter {
          // add returns false for a hash already in the set, and that is what drops the later
          // duplicate.
          if (reset.add(it.hashForDedup())) {
            true
          } else {
            false
          }
        }
      val updatedCleaned = filtered.reversed()
      saveRecents(updatedCleaned, w)
    }
  }

  /**
   * For each screen, builds a map from component to the current creative data, leaving out infos
   * whose data is null, and passes it with that screen's recents to
   * updateRecentsForContentHanding. A list is saved only when the result is non-null, and
   * observers are not notified.
   */
  suspend fun updateRecentsForContentHandling() {
    updateRecentsMutex.withLock {
      listOf("home_screen", "lock_screen")
        .associateBy({ it }) { w ->
          creativeInfos
            .mapNotNull { info ->
              creativeHelper
                .getCurrentCreativeData(context, info, GoogleWallpaperPreferencesKt.fromScreen(w))
                .second
                ?.let { info.component to it }
            }
            .toMap()
        }
        .forEach { (w, daily) ->
          val new =
            RecentWallpaperManagerGoogle.updateRecentsForContentHanding(daily, getRecentWallpapers(w))
          if (new != null) {
            saveRecents(new, w)
          }
        }
    }
  }

  /**
   * BOTH writes both keys, while HOME and LOCK each write only their own key.
   */
  fun updateRecentsKeys(name: String, destination: WallpaperDestination) {
    when (destination) {
      WallpaperDestination.BOTH -> {
        setHomeWallpaperRecentsKey(name)
        setLockWallpaperRecentsKey(name)
      }
      WallpaperDestination.HOME -> {
        setHomeWallpaperRecentsKey(name)
      }
      WallpaperDestination.LOCK -> {
        setLockWallpaperRecentsKey(name)
      }
    }
  }

  /**
   * Returns the stored defaults, or an empty list while none exist. In that case it launches
   * generation in the background, so a later call can return the full list. Repeated calls may
   * launch several coroutines, but the initializing flag makes the extra ones return at once.
   */
  fun getDefaultRecentWallpapers(destination: String): List<RecentWallpaperEntry> {
    return synchronized(this) {
      val defaultRecents =
        noBackupPrefs.getString(
          "default_recent_wallpapers${if (destination == "lock_screen") "_lock" else ""}",
          null,
        )
          ?.let { RecentWallpaperEntry.fromJsonArray(JSONArray(it)) }
      if (defaultRecents == null) {
        Log.d("DefaultGoogleWallpaperPreferences", "Defaults not available")
        // runCatching covers only the launch call. An exception thrown inside initializeDefaults
        // happens in the coroutine and is not caught here.
        runCatching {
          bgScope.launch {
            initializeDefaults()
          }
        }.onFailure { Log.e("DefaultGoogleWallpaperPreferences", "Error generating quick switch defaults", it) }
      } else {
        Log.d("DefaultGoogleWallpaperPreferences", "getDefaultRecentWallpapers -> had defaults, returning")
      }
      defaultRecents ?: listOf()
    }
  }

  /**
   * Uses the same _lock key suffix rule as loadRecents, and writes with apply, so the in-memory
   * value is visible at once while the disk write follows later.
   */
  fun storeDefaultRecentWallpapers(
    entries: List<RecentWallpaperEntry>,
    destination: String,
  ) {
    noBackupPrefs
      .edit()
      .putString(
        "default_recent_wallpapers${if (destination == "lock_screen") "_lock" else ""}",
        RecentWallpaperEntry.toJsonArray(entries).toString(),
      )
      .apply()
  }
}
