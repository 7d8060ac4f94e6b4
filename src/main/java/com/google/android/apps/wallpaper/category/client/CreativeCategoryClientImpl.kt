/*
 * Turns installed wallpaper-creation services into picker categories and wallpaper models.
 * getCreativeCategories finds the services through PackageManager and passes each to
 * readCreativeWallpaperCategories. That method either wraps the service as one non-collection
 * category, or queries the category URI from the service metadata and turns rows into categories
 * through parseCursor. parseCursor and readCreativeWallpaperModels both scan the provider named by
 * the categorizedwallpapers metadata URI and keep rows whose category_id matches, building
 * CreativeWallpaperInfo objects or, through buildFromCursor, LiveWallpaperModel objects. The
 * lateinit context must be assigned before any instance method that reads it is called.
 */
package com.google.android.apps.wallpaper.category.client

import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.app.wallpaper.WallpaperDescription
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.database.Cursor
import android.os.Parcel
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log

import androidx.core.net.toUri

import com.android.wallpaper.asset.CreativeWallpaperThumbAsset
import com.android.wallpaper.model.CreativeCategory
import com.android.wallpaper.model.CreativeWallpaperInfo
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.CreativeWallpaperData
import com.android.wallpaper.picker.data.CreativeWallpaperEffectsData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.LiveWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.effects.CinematicEffectsController
import com.google.android.apps.wallpaper.module.GoogleExtendedEffectsHelper
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl
import dagger.hilt.EntryPoints

import java.io.IOException

import org.xmlpull.v1.XmlPullParserException

/**
 * Holds no constructor state; both properties are lateinit and must be assigned from outside
 * before use, otherwise reading them throws UninitializedPropertyAccessException.
 */
class CreativeCategoryClientImpl {
    companion object {
        private const val TAG = "CreativeCategoryClientImpl"
        /**
         * Services whose WallpaperInfo reports this package are skipped by getCreativeCategories
         * and produce no category.
         */
        private const val AI_WALLPAPER_PACKAGE = "com.google.android.apps.ai.icons"

        /**
         * Safe-optional column read used by buildFromCursor for columns a provider may omit.
         */
        @JvmStatic
        fun getStringOptional(cursor: Cursor, columnName: String): String? {
            // getColumnIndex returns -1 for an absent column, so the index check turns a missing
            // column into null instead of letting getString(-1) throw; a present column holding
            // SQL NULL also yields null.
            val columnIndex = cursor.getColumnIndex(columnName)
            return if (columnIndex >= 0 && !cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null
        }
    }

    lateinit var context: Context
    lateinit var effectsController: CinematicEffectsController

    // For loading available categories/collections of wallpapers.
    suspend fun getCreativeCategories(): List<CreativeCategory> {
        // Gathers categories from every matching service in query order; a service that throws
        // adds nothing but does not stop the loop for the remaining services.
        val result: MutableList<CreativeCategory> = ArrayList()
        val packageManager = context.packageManager

        // GET_META_DATA is required so that serviceInfo.metaData is filled in, since the category
        // and wallpaper URIs are later read from that Bundle.
        val creativeWallpaperServices =
            packageManager.queryIntentServices(
                Intent(
                    "com.google.android.apps.wallpaper.action.WALLPAPER_CREATION",
                ),
                PackageManager.GET_META_DATA,
            )

        for (ri in creativeWallpaperServices) {
            try {
                // The WallpaperInfo constructor parses the service's wallpaper XML and can throw
                // XmlPullParserException or IOException, which the catch below logs as warnings.
                val wallpaperInfo = WallpaperInfo(context, ri)
                if (wallpaperInfo.packageName == AI_WALLPAPER_PACKAGE) {
                    continue
                }
                result.addAll(readCreativeWallpaperCategories(wallpaperInfo))
            } catch (e: Exception) {
                // Parsing problems are logged at warning level; any other exception, including
                // ones escaping readCreativeWallpaperCategories, is logged as an error.
                if (e is IOException || e is XmlPullParserException) {
                    Log.w(
                        TAG,
                        "Exception when reading CreativeWallpaperInfo.",
                        e,
                    )
                } else {
                    Log.e(
                        TAG,
                        "Error reading creative wallpaper categories.",
                        e,
                    )
                }
            }
        }
        return result
    }

    /**
     * Returns one category when the metadata has no category key, otherwise categories from the
     * provider rows. Only IllegalStateException is caught here and turned into an empty list;
     * other exceptions reach the caller.
     */
    @Throws(RemoteException::class, IOException::class)
    suspend fun readCreativeWallpaperCategories(mWallpaperInfo: WallpaperInfo): List<CreativeCategory> {
        return try {
            // Despite the name this holds the metadata Bundle; when it is null, checkNotNull
            // throws IllegalStateException, which the catch at the end converts into an empty
            // list.
            val serviceInfo =
                checkNotNull(
                    mWallpaperInfo.serviceInfo.metaData,
                ) { "Missing metadata in " + mWallpaperInfo.serviceName }

            val category = serviceInfo.getString("android.service.wallpaper.category")
            val uri = category?.toUri()
            // No category key means the service itself is the whole category: titled with its
            // label, keyed by package name, priority 0 and no wallpaper list.
            if (uri == null) {
                val collectionTitle =
                    mWallpaperInfo.loadLabel(context.packageManager).toString()

                val category =
                    CreativeCategory(
                        collectionTitle,
                        mWallpaperInfo.packageName,
                        CreativeWallpaperThumbAsset(
                            context,
                            mWallpaperInfo,
                            null,
                            false,
                        ),
                        null,
                        /* priority= */
                        0,
                    )
                // Marks the category as not a collection and keeps the service info so callers can
                // work with the service directly.
                category.mIsCollectionWallpaper = false
                category.mWallpaperInfo = mWallpaperInfo
                return listOf(category)
            }
            val contentResolver = context.contentResolver
            // An unstable client is acquired; if none is available, error() throws
            // IllegalStateException, which yields an empty list below.
            val providerClient =
                contentResolver.acquireUnstableContentProviderClient(uri.authority!!)
                    ?: error("Couldn't acquire content provider client for $uri")
            // The cursor is kept open only when it has a first row; an empty cursor is closed here
            // and replaced with null. The provider client is closed when the use block exits,
            // while the returned cursor stays open for reading.
            val cursor: Cursor? =
                providerClient.use { client ->
                    client.query(
                        uri,
                        null,
                        null,
                        null,
                        null,
                    )?.let { queried ->
                        if (queried.moveToFirst()) {
                            queried
                        } else {
                            queried.close()
                            null
                        }
                    }
                }
            // Either the query returned null or it had zero rows, so the service contributes no
            // categories.
            if (cursor == null) {
                return emptyList<CreativeCategory>()
            }
            cursor.use { cursor1 ->

                // for adaptive categories, build category from each row in content provider
                val result: MutableList<CreativeCategory> = ArrayList()
                // The first row is always parsed, because moveToFirst has already positioned the
                // cursor on it.
                result.add(parseCursor(mWallpaperInfo, cursor1))
                // Only when this resource flag is true are the remaining rows read; for example a
                // provider with three rows yields three categories when it is true and one when it
                // is false.
                if (context.resources
                        .getBoolean(
                            R.bool.isAdaptiveWallpaperSupported,
                        )
                ) {
                    while (cursor1.moveToNext()) {
                        result.add(parseCursor(mWallpaperInfo, cursor1))
                    }
                }
                result
            }
        } catch (e: IllegalStateException) {
            Log.e(
                TAG,
                "Error reading creative wallpaper category: " + e.message,
            )
            emptyList()
        }
    }

    /* builds a [com.android.wallpaper.model.CreativeCategory]
     * given a category Info and a collections info cursor pointing to a corresponding category
     */
    fun parseCursor(
        mWallpaperInfo: WallpaperInfo,
        cursor: Cursor,
    ): CreativeCategory {
        // Build single category
        val categoryId =
            cursor.getString(
                cursor.getColumnIndex("category_id"),
            )
        val categoryTitle =
            cursor.getString(cursor.getColumnIndex("category_title"))
        val categoryThumbnail =
            cursor.getString(
                cursor.getColumnIndex("category_thumbnail"),
            ).toUri()
        // Priority is stored as text and parsed, so "5" becomes 5; a non-numeric value throws
        // NumberFormatException out of parseCursor.
        val priority =
            cursor
                .getString(
                    cursor.getColumnIndex("category_priority"),
                )
                .toInt()

        // The column is optional: a missing column or a value of 0 gives false, and any positive
        // integer gives true.
        val isCollectionWallpaper =
            run {
                val index =
                    cursor.getColumnIndex(
                        "category_is_collection_wallpaper",
                    )
                index >= 0 && cursor.getInt(index) > 0
            }

        // get collection of wallpapers specified by category
        val wallpaperInfos: MutableList<com.android.wallpaper.model.WallpaperInfo> =
            ArrayList()
        // Read without a null check; on the readCreativeWallpaperCategories path the same Bundle
        // was already checked with checkNotNull.
        val metaData = mWallpaperInfo.serviceInfo.metaData
        // Without this key the category gets an empty wallpaper list and a null thumbnail.
        val wallpapers =
            metaData.getString(
                "android.service.wallpaper.categorizedwallpapers",
            )?.toUri()
        if (wallpapers != null) {
            // Any Throwable during the wallpaper query is logged and swallowed; wallpapers added
            // before the failure stay in the list.
            try {
                val authority = wallpapers.authority
                if (authority != null) {
                    context.contentResolver.acquireContentProviderClient(
                        authority,
                    )?.use { client ->
                        client.query(
                            wallpapers,
                            /* projection= */
                            null,
                            /* selection= */
                            null,
                            /* selectionArgs= */
                            null,
                            /* sortOrder= */
                            null,
                        )?.use { wallpapersCursor ->
                            if (!wallpapersCursor.moveToFirst()) {
                                // Leaves only the inner use lambda for an empty cursor, so the
                                // do-while below is skipped and the cursor is still closed.
                                return@use
                            }
                            do {
                                val wallpaperCategoryId =
                                    wallpapersCursor.getString(
                                        wallpapersCursor.getColumnIndex(
                                            "category_id",
                                        ),
                                    )
                                // The provider returns wallpapers for all categories and they are
                                // filtered here, so each category row causes a full scan; N
                                // category rows mean N wallpaper queries.
                                if (wallpaperCategoryId == categoryId) {
                                    val info =
                                        CreativeWallpaperInfo.buildFromCursor(
                                            context,
                                            mWallpaperInfo,
                                            wallpapersCursor,
                                        )
                                    // Effects fields are copied onto the info only when the
                                    // service metadata declares an effects URI key.
                                    if (metaData.containsKey(
                                            "android.service.wallpaper.effects",
                                        )
                                    ) {
                                        val effectsBottomSheetTitle =
                                            wallpapersCursor
                                                .getString(
                                                    wallpapersCursor.getColumnIndex(
                                                        "wallpaper_effects_bottom_sheet_title",
                                                    ),
                                                )
                                        val effectsBottomSheetSubtitle =
                                            wallpapersCursor
                                                .getString(
                                                    wallpapersCursor.getColumnIndex(
                                                        "wallpaper_effects_bottom_sheet_subtitle",
                                                    ),
                                                )
                                        val effectsCurrentId =
                                            wallpapersCursor
                                                .getString(
                                                    wallpapersCursor.getColumnIndex(
                                                        "wallpaper_effects_current_id",
                                                    ),
                                                )
                                        val effectsClearUri =
                                            wallpapersCursor
                                                .getString(
                                                    wallpapersCursor.getColumnIndex(
                                                        "wallpaper_effects_clear_uri",
                                                    ),
                                                ).toUri()
                                        info.mEffectsBottomSheetTitle =
                                            effectsBottomSheetTitle
                                        info.mEffectsBottomSheetSubtitle =
                                            effectsBottomSheetSubtitle
                                        info.mClearActionsUri = effectsClearUri
                                        info.mCurrentlyAppliedEffectId = effectsCurrentId

                                        val effectsUri =
                                            metaData.getString(
                                                "android.service.wallpaper.effects",
                                            )?.toUri()
                                        // The effects URI is set only when the metadata value is a
                                        // string; otherwise the field keeps whatever
                                        // buildFromCursor gave it.
                                        if (effectsUri != null) {
                                            info.mEffectsUri = effectsUri
                                        }
                                    }
                                    wallpaperInfos.add(info)
                                }
                            } while (wallpapersCursor.moveToNext())
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.e(
                    TAG,
                    "Exception reading creative wallpapers",
                    e,
                )
            }
        }
        // The thumbnail pairs the first matching wallpaper's component with the category thumbnail
        // URI; with no matching wallpapers the category has no thumbnail.
        val thumbnailAsset =
            if (wallpaperInfos.isEmpty()) {
                null
            } else {
                CreativeWallpaperThumbAsset(
                    context,
                    wallpaperInfos[0].wallpaperComponent,
                    categoryThumbnail,
                    false,
                )
            }
        // Here the category id fills the second argument, where the no-category branch above
        // passes the package name.
        return CreativeCategory(
            categoryTitle,
            categoryId,
            thumbnailAsset,
            wallpaperInfos,
            priority,
        ).apply {
            this.mWallpaperInfo = mWallpaperInfo
            mIsCollectionWallpaper = isCollectionWallpaper
        }
    }

    // For loading individual wallpapers
    fun readCreativeWallpaperModels(
        mWallpaperInfo: WallpaperInfo,
        categoryId: String,
    ): List<WallpaperModel> {
        // The same metadata Bundle as parseCursor; matching rows are mapped to WallpaperModel
        // objects instead of CreativeWallpaperInfo.
        val metaData = mWallpaperInfo.serviceInfo.metaData
        val category =
            metaData.getString("android.service.wallpaper.categorizedwallpapers")?.toUri()
        // Stays empty when there is no URI, no authority, no client, no rows or a failure before
        // the first match.
        val result: MutableList<WallpaperModel> = ArrayList()
        if (category != null) {
            try {
                // A URI without an authority ends the method right away with the still-empty list.
                val authority = category.authority
                    ?: return result

                context.contentResolver
                    .acquireContentProviderClient(authority)
                    ?.use { client ->
                        client.query(category, null, null, null, null)?.use { cursor ->
                            if (!cursor.moveToFirst()) {
                                // An empty cursor leaves the use lambda early, so no rows are read
                                // and the cursor is still closed.
                                return@use
                            }

                            // Each iteration reads in a wallpaper.
                            while (true) {
                                val wallpaperCategoryId =
                                    cursor.getString(
                                        cursor.getColumnIndex(
                                            "category_id",
                                        ),
                                    )
                                if (wallpaperCategoryId.equals(categoryId)) {
                                    result.add(
                                        buildFromCursor(
                                            mWallpaperInfo,
                                            cursor,
                                        ),
                                    )
                                }
                                if (!cursor.moveToNext()) {
                                    break
                                }
                            }
                        }
                    }
            } catch (e: Throwable) {
                // A failure on one row, such as a null required column in buildFromCursor, ends
                // the scan; models added earlier are still returned.
                Log.e(
                    TAG,
                    "Exception reading creative wallpapers",
                    e,
                )
            }
        }

        return result
    }

    /**
     * Maps the cursor's current row to a LiveWallpaperModel without moving the cursor. The five
     * URI columns read with !! are required: a NULL in any of them throws NullPointerException,
     * which readCreativeWallpaperModels catches and logs.
     */
    fun buildFromCursor(info: WallpaperInfo,cur: Cursor): WallpaperModel =
        run {
            val wallpaperTitle =
                cur.getString(cur.getColumnIndex("wallpaper_title"))
            // Author, description, content description and group name are optional columns and may
            // be null.
            val wallpaperAuthor =
                getStringOptional(
                    cur,
                    "wallpaper_author",
                )
            val wallpaperDescription =
                getStringOptional(
                    cur,
                    "wallpaper_description",
                )
            val wallpaperDescriptionContentDescription =
                getStringOptional(
                    cur,
                    "wallpaper_content_description",
                )
            val wallpaperThumbnailUri =
                cur
                    .getString(
                        cur.getColumnIndex(
                            "wallpaper_thumbnail",
                        ),
                    )!!
                    .toUri()
            val wallpaperConfigPreviewUri =
                cur
                    .getString(
                        cur.getColumnIndex(
                            "wallpaper_config_preview_uri",
                        ),
                    )!!
                    .toUri()
            val wallpaperCleanPreviewUri =
                cur
                    .getString(
                        cur.getColumnIndex(
                            "wallpaper_clean_preview_uri",
                        ),
                    )!!
                    .toUri()
            val wallpaperDeleteUri =
                cur
                    .getString(
                        cur.getColumnIndex(
                            "wallpaper_delete_uri",
                        ),
                    )!!
                    .toUri()
            val wallpaperShareUri =
                cur
                    .getString(
                        cur.getColumnIndex(
                            "wallpaper_share_uri",
                        ),
                    )!!
                    .toUri()
            val wallpaperGroupName =
                getStringOptional(
                    cur,
                    "wallpaper_group_name",
                )
            // Later compared with == 1, so only exactly 1 marks the wallpaper as applied; 0 or 2
            // do not.
            val wallpaperIsApplied =
                cur.getInt(
                    cur.getColumnIndex(
                        "wallpaper_is_applied",
                    ),
                )
            // Default description naming only the service component, used when the row carries no
            // serialized description.
            var wallpaperDescription2 =
                WallpaperDescription.Builder().setComponent(info.component).build()
            run {
                // When present, the description is stored as a marshalled parcel.
                val column =
                    cur.getColumnIndex(
                        "wallpaper_description_content_handling",
                    )
                // The blob holds marshalled parcel bytes, which are turned back into a
                // WallpaperDescription.
                if (column >= 0) {
                    val buffer = cur.getBlob(column)
                    val parcel = Parcel.obtain()
                    parcel.unmarshall(buffer, 0, buffer.size)
                    // unmarshall leaves the read position at the end of the data, so it must be
                    // reset to 0 or createFromParcel would read nothing.
                    parcel.setDataPosition(0)
                    wallpaperDescription2 = WallpaperDescription.CREATOR.createFromParcel(parcel)
                    parcel.recycle()

                    // A stored description without a component is rebuilt with the service's
                    // component filled in.
                    if (wallpaperDescription2.component == null) {
                        wallpaperDescription2 =
                            wallpaperDescription2
                                .toBuilder()
                                .setComponent(info.component)
                                .build()
                    }
                }
            }
            val isNew =
                run {
                    val index =
                        cur.getColumnIndex(
                            "wallpaper_is_new_creative_wallpaper",
                        )
                    // An explicit new-wallpaper column wins; without it the flag falls back to
                    // whether the delete URI is empty.
                    if (index >= 0) {
                        cur.getInt(index) > 0
                    } else {
                        // Empty delete uri means it's a new wallpaper.
                        TextUtils.isEmpty(
                            wallpaperDeleteUri.toString(),
                        )
                    }
                }
            // A null package name is stored as an empty string.
            val wallpaperId =
                WallpaperId(
                    info.component,
                    info.serviceName,
                    info.packageName ?: "",
                )
            // Holds label, author and description, each replaced by "" when missing; label "X"
            // with no author or description gives ["X", "", ""]. The list becomes null when all
            // three are blank or when loading the label throws.
            val exploreNDescriptions: List<String>? =
                try {
                    ArrayList<String>()
                        .also {
                            val title =
                                info.loadLabel(context.packageManager)?.toString() ?: ""
                            it.add(title)
                            it.add(wallpaperAuthor ?: "")
                            it.add(wallpaperDescription ?: "")
                        }
                        .takeIf { it.any { s -> s.isNotBlank() } }
                } catch (e: Exception) {
                    Log.e(TAG, "Could not construct creative wallpaper")
                    null
                }

            // Resources.NotFoundException from loadContextUri leaves exploreDescription null.
            val exploreDescription =
                try {
                    info
                        .loadContextUri(
                            context.packageManager,
                        )?.toString()
                } catch (e: Resources.NotFoundException) {
                    // This exception is normal for wallpapers that do not define
                    // android:contextUri.
                    null
                }
            // Destination is always NOT_APPLIED here, and the thumbnail asset reuses the same
            // thumbnail URI that is passed to creativeData.
            val commonWallpaperData =
                CommonWallpaperData(
                    wallpaperId,
                    wallpaperTitle,
                    exploreNDescriptions,
                    exploreDescription,
                    CreativeWallpaperThumbAsset(
                        context,
                        info,
                        wallpaperThumbnailUri,
                        false,
                    ),
                    ColorInfo(),
                    Destination.NOT_APPLIED,
                )

            val serviceInfo = info.serviceInfo
            val metaData = serviceInfo.metaData

          // Effects data is built only when the metadata has the effects key, the title is
          // non-empty, the clear URI has a scheme and the metadata effects URI has a scheme; if
          // any check fails the argument is null.
          val creativeData = CreativeWallpaperData(
                wallpaperConfigPreviewUri,
                wallpaperCleanPreviewUri,
                wallpaperDeleteUri,
                wallpaperThumbnailUri,
                wallpaperShareUri,
                wallpaperAuthor ?: "",
                wallpaperDescription ?: "",
                wallpaperDescriptionContentDescription,
                wallpaperIsApplied == 1,
                 if (metaData != null && metaData.containsKey("android.service.wallpaper.effects")) {
                    var effectsBottomSheetTitle: String? =
                        cur.getString(cur.getColumnIndex("wallpaper_effects_bottom_sheet_title"))
                    // An empty title is treated as absent, so no effects data is built.
                    if (effectsBottomSheetTitle != null && effectsBottomSheetTitle.isEmpty()) {
                        effectsBottomSheetTitle = null
                    }
                    if (effectsBottomSheetTitle != null) {
                        val effectsBottomSheetSubtitle =
                            cur.getString(cur.getColumnIndex("wallpaper_effects_bottom_sheet_subtitle"))
                        val effectsCurrentId =
                            cur.getString(cur.getColumnIndex("wallpaper_effects_current_id"))
                        val clearActionsUrl =
                                cur.getString(cur.getColumnIndex("wallpaper_effects_clear_uri"))
                            ?.toUri()
                        // A URI without a scheme, for example a bare path, is discarded so that no
                        // effects data is built.
                        val finalClearActionsUri = clearActionsUrl?.takeUnless { it.scheme.isNullOrEmpty() }

                        // From here on the subtitle and current id must be non-null, otherwise the
                        // !! below throws NullPointerException.
                        if (finalClearActionsUri != null) {
                            val finalEffectsUri =
                                metaData.getString("android.service.wallpaper.effects")
                                    ?.toUri()
                                    ?.takeUnless { it.scheme.isNullOrEmpty() }
                            if (finalEffectsUri != null) {
                                CreativeWallpaperEffectsData(
                                    effectsBottomSheetTitle,
                                    effectsBottomSheetSubtitle!!,
                                    effectsCurrentId!!,
                                    finalClearActionsUri,
                                    finalEffectsUri
                                )
                            } else null
                        } else null
                    } else null
                 }
                else null,
                isNew,
                )

            // LiveWallpaperData
            val collectionId = wallpaperGroupName ?: ""
            // The currently set system and lock live wallpapers are read so this wallpaper can be
            // compared with them.
            val wallpaperManagerOfSystemProc =
                WallpaperManager.getInstance(context)
            val systemWallpaperInfo =
                wallpaperManagerOfSystemProc.getWallpaperInfo(
                    WallpaperManager.FLAG_SYSTEM,
                )
            val lockWallpaperInfo =
                wallpaperManagerOfSystemProc.getWallpaperInfo(
                    WallpaperManager.FLAG_LOCK,
                )
            var description: CharSequence? = null
            try {
                // Wallpapers that do not define a context description throw
                // Resources.NotFoundException; it is ignored and description stays null.
                description = info.loadContextDescription(context.packageManager)
            } catch (ignored: Resources.NotFoundException) {
                // This error is normal for wallpapers that do not define
                // android:contextDescription.
            }
            // Only service names are compared, so every wallpaper from the service that is set as
            // system wallpaper matches, not just this row.
            @Suppress("deprecation")
            val isCurrentSystem =
                systemWallpaperInfo != null &&
                        TextUtils.equals(
                            systemWallpaperInfo.serviceName,
                            info.serviceName,
                        )

            @Suppress("deprecation")
            val isCurrentLock =
                lockWallpaperInfo != null &&
                        TextUtils.equals(
                            lockWallpaperInfo.serviceName,
                            info.serviceName,
                        )

            // Both checks are needed: if the service is the current lock wallpaper but
            // creativeData does not report this row as current, isCurrent is false.
            val isCurrent =
                (isCurrentLock || isCurrentSystem) && creativeData.isCurrent
            // Holds info.component; the !! below throws when the component is null.
            val packageName = info.component
            // The extended effects helper of the app's component, as the effects utils give it.
            val isExtendedEffect =
                (EntryPoints.get(
                    context.applicationContext,
                    SingletonCImpl::class.java,
                ).bindExtendedEffectsHelperProvider.get() as GoogleExtendedEffectsHelper)
                    .isExtendedEffectWallpaper(packageName!!)
            // Missing metadata or a missing key both give false.
            val supportsMultipleEngines =
                metaData?.getBoolean(
                    "com.android.wallpaper.supports_multiple_engines",
                    false,
                ) ?: false

            val wallpaperData = LiveWallpaperData(
                    collectionId,
                    info,
                    true,
                    isCurrent,
                    isExtendedEffect,
                    null,
                    description,
                    wallpaperDescription2,
                    supportsMultipleEngines
                )

            // The same creativeData instance is passed to the model and was used above to compute
            // isCurrent.
            WallpaperModel.LiveWallpaperModel(
                commonWallpaperData,
                wallpaperData,
                creativeData,
                null,
            )
        }
}
