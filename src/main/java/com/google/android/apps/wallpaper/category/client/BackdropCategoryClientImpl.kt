/*
 * Fetches Backdrop wallpaper collections and their images through BackdropFetcher2 and turns each
 * image into a static WallpaperModel. getBackdropCategories first checks network status, then
 * wraps each fetched collection in a BackdropCategory and fills it by calling the private
 * fetchWallpapers for one category after another. The public fetchWallpapers does the same work
 * from a CategoryModel and can append to that category's in-memory list. Both fetchWallpapers
 * methods hand the fetched images to parseBackdropImages, which builds the models in a coroutine
 * on bgScope and waits for it. Image fetch failures are logged, and the list built so far is
 * returned.
 */
package com.google.android.apps.wallpaper.category.client

import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.util.Log

import com.android.wallpaper.model.WallpaperInfo
import com.android.wallpaper.module.DefaultNetworkStatusNotifier
import com.android.wallpaper.picker.data.ColorInfo
import com.android.wallpaper.picker.data.CommonWallpaperData
import com.android.wallpaper.picker.data.Destination
import com.android.wallpaper.picker.data.NetworkWallpaperData
import com.android.wallpaper.picker.data.StaticWallpaperData
import com.android.wallpaper.picker.data.WallpaperId
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.google.android.apps.wallpaper.asset.NetworkAsset
import com.google.android.apps.wallpaper.backdrop.BackdropCategory
import com.google.android.apps.wallpaper.backdrop.FifeImageUrlFactory
import com.google.android.apps.wallpaper.modern.backdrop.BackdropFetcher2
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory
import com.google.chrome.dongle.imax.wallpaper2.protos.ImaxWallpaperProto

import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Client to fetch Backdrop categories and wallpapers.
 */
class BackdropCategoryClientImpl(
    private val context: Context,
    private val bgScope: CoroutineScope,
    private val fetcher: BackdropFetcher2,
    private val wallpaperModelFactory: GoogleWallpaperModelFactory,
    private val networkStatusNotifier: DefaultNetworkStatusNotifier,
    private val fifeImageUrlFactory: FifeImageUrlFactory,
) {
    /**
     * Gets a list of Backdrop categories with wallpapers.
     *
     * @return Categories of Backdrop wallpapers
     */
    suspend fun getBackdropCategories(): List<BackdropCategory> {
        // a status of 0 means there is no network connection
        if (networkStatusNotifier.networkStatus == 0) {
            // No fetch is attempted without a connection, so callers get the same empty list as
            // when the fetch fails.
            return listOf()
        }

        // A failed fetch comes back as a failed Result, which is checked before any category is
        // built.
        val resPageTitles: Result<List<ImaxWallpaperProto.Collection>> = fetcher.fetchCollections()
        if (resPageTitles.isFailure) {
            Log.e(
                "BackdropCategoryClientImpl",
                "Unable to fetch Backdrop wallpaper categories",
                resPageTitles.exceptionOrNull(),
            )
            // Only the log records the cause, so an empty result can mean no network, a failed
            // fetch or no collections.
            return listOf()
        }

        // Categories keep the order of the fetched collections. Each one waits for its own image
        // fetch, so 3 collections mean 3 image fetches made one after another.
        return resPageTitles.getOrNull().orEmpty().map { collection: ImaxWallpaperProto.Collection
            ->
            val backdropCategory: BackdropCategory = BackdropCategory(collection)
            // Each category's wallpapers are fetched one after another and kept on the category
            // before it is added to the result.
            backdropCategory.wallpaperModels.addAll(fetchWallpapers(backdropCategory))
            backdropCategory
        }
    }

    /**
     * Fetches a list of WallpaperModels (both static and live) in the specified category.
     *
     * Note that it's potentially a heavy task which needs to be done off the main thread.
     */
    suspend fun fetchWallpapers(model: CategoryModel, forceRefresh: Boolean): List<WallpaperModel> {
        // list of wallpapers presently in memory for this category
        val existingWallpaperModels = model.collectionCategoryData?.wallpaperModels

        // On forceRefresh, or with no stored models, a new list is used. Otherwise the cast keeps
        // the category's own list object, so new models are appended to it in place. For example,
        // 5 stored models plus 4 fetched images return 9 models, all visible through the category
        // data as well.
        val updatedWallpaperModels: MutableList<WallpaperModel> =
            if (forceRefresh || existingWallpaperModels == null || existingWallpaperModels.isEmpty()) {
                mutableListOf()
            } else {
                existingWallpaperModels as MutableList<WallpaperModel>
            }
        // The collection ID selects the images to fetch and also becomes part of each model's
        // WallpaperId.
        val collectionId = model.commonCategoryData.collectionId

        // An exception from the fetch or from parsing is logged here instead of being passed on,
        // and the list is returned as it stands.
        try {
            val resGoogleWallpaper: Result<List<ImaxWallpaperProto.Image>> =
                fetcher.fetchImagesInCollection(collectionId)

            if (resGoogleWallpaper.isSuccess) {
                // add the latest updates to the previous state
                updatedWallpaperModels.addAll(
                    parseBackdropImages(
                        resGoogleWallpaper.getOrThrow(),
                        collectionId,
                        model.commonCategoryData.title,
                    )
                )
            } else {
                // The list is returned without this fetch's images, and the collection ID is
                // logged to show which collection failed.
                Log.e(
                    "BackdropCategoryClientImpl",
                    "Unable to fetch Backdrop wallpapers for the " + "collection ID: " + collectionId,
                    resGoogleWallpaper.exceptionOrNull(),
                )
            }
        } catch (e: Exception) {
            Log.e("BackdropCategoryClientImpl", "Error fetching wallpapers", e)
        }
        return updatedWallpaperModels
    }

    /**
     * Used only by getBackdropCategories. Its starting state comes from the category's existing
     * WallpaperInfo entries rather than from stored WallpaperModels.
     */
    private suspend fun fetchWallpapers(category: BackdropCategory): List<WallpaperModel> {
        val existingGoogleWallpapers = category.getUnmodifiableWallpapers()

        // A null or empty existing list starts fresh. A non-empty one is converted by the factory
        // and copied, so appends never touch the category's own list; for example, 2 existing plus
        // 3 fetched gives 5.
        val updatedWallpaperModels: MutableList<WallpaperModel> =
            if (existingGoogleWallpapers == null) {
                mutableListOf() // create new list
            } else if (existingGoogleWallpapers.isEmpty()) {
                mutableListOf() // force refresh the existing list
            } else {
                val wallpaperModels =
                    existingGoogleWallpapers.map { wallpaperInfo: WallpaperInfo ->
                        wallpaperModelFactory.getWallpaperModel(
                            context,
                            wallpaperInfo,
                        )
                    }
                ArrayList(wallpaperModels) // restore the previous state, make a fresh copy
            }
        val collectionId = category.collectionId

        // As in the public overload, fetch and parse errors are logged, and the models gathered so
        // far are still returned.
        try {
            val resGoogleWallpaper: Result<List<ImaxWallpaperProto.Image>> =
                fetcher.fetchImagesInCollection(collectionId)

            if (resGoogleWallpaper.isSuccess) {
                updatedWallpaperModels.addAll(
                    parseBackdropImages(
                        resGoogleWallpaper.getOrThrow(),
                        collectionId,
                        category.title,
                    )
                )
            } else {
                Log.e(
                    "BackdropCategoryClientImpl",
                    "Unable to fetch Backdrop wallpapers for the " + "collection ID: " + collectionId,
                    resGoogleWallpaper.exceptionOrNull(),
                )
            }
        } catch (e: Exception) {
            Log.e("BackdropCategoryClientImpl", "Error fetching wallpapers", e)
        }
        return updatedWallpaperModels
    }

    /**
     * Produces one static model per image, in the order the images were given.
     */
    private suspend fun parseBackdropImages(
        backdropImageCollection: List<ImaxWallpaperProto.Image>,
        collectionId: String,
        collectionDisplayName: String?,
    ): List<WallpaperModel> {
        // google wallpaper(s) for this category
        val updatedWallpaperModels: MutableList<WallpaperModel> = mutableListOf()

        // The join suspends the caller until the launched coroutine has run through every image,
        // so the returned list is complete. Only that single coroutine adds to the list.
        bgScope
            .launch {
                // Three URIs are derived from the same image URL: full size, thumbnail and tiny
                // thumbnail.
                backdropImageCollection.forEach { backdropImage ->
                    val fullSizedImageUri: Uri =
                        fifeImageUrlFactory.createFullSizedUri(
                            context,
                            backdropImage.imageUrl,
                        )
                    // thumbnail uri
                    val thumbnailUrl: Uri =
                        fifeImageUrlFactory.createThumbUri(context, backdropImage.imageUrl)
                    // tiny thumbnail uri
                    val tinyThumbnailUrl: Uri =
                        fifeImageUrlFactory.createTinyUri(backdropImage.imageUrl)

                    // wallpaper component
                    val wallpaperComponent =
                        ComponentName("StaticWallpaperPackage", "StaticWallpaperClass")

                    // The ID combines a fixed component, the image's asset ID and the collection
                    // ID, so the same asset in two collections gets two distinct IDs.
                    val wallpaperId =
                        WallpaperId(
                            wallpaperComponent,
                            backdropImage.assetId.toString(),
                            collectionId,
                        )

                    // prepare a list of attributions
                    val attributions: List<String> =
                        backdropImage.attributionList.map { attribution -> attribution.text }
                    // Images without attributions fall back to the collection's display name. For
                    // example, no attributions and the title "Nature" give ["Nature"], and a null
                    // title gives a list holding one null.
                    val attributes =
                        if (attributions.isEmpty())
                            listOf(
                                // create a list with single element
                                collectionDisplayName
                            )
                        else attributions

                    // This action URL is stored as the model's explore action URL.
                    val actionUrl = backdropImage.actionUrl

                    // common wallpaper data shared across types, static and live
                    val wallpaperCommonData =
                        CommonWallpaperData(
                            wallpaperId,
                            null,
                            attributions = attributes,
                            exploreActionUrl = actionUrl,
                            thumbAsset = NetworkAsset(context, thumbnailUrl, tinyThumbnailUrl),
                            colorInfo = ColorInfo(),
                            destination = Destination.NOT_APPLIED,
                        )

                    // network wallpaper data
                    val wallpaperNetworkData = NetworkWallpaperData(backdropImage.imageUrl)

                    // Both the thumbnail asset and the full-size asset take the tiny thumbnail URI
                    // as their second URI. The model starts with no crop hints and the NOT_APPLIED
                    // destination.
                    val wallpaperModel: WallpaperModel =
                        WallpaperModel.StaticWallpaperModel(
                            commonWallpaperData = wallpaperCommonData,
                            staticWallpaperData =
                                StaticWallpaperData(
                                    asset =
                                        NetworkAsset(context, fullSizedImageUri, tinyThumbnailUrl),
                                    cropHints = hashMapOf(),
                                ),
                            imageWallpaperData = null,
                            networkWallpaperData = wallpaperNetworkData,
                            downloadableWallpaperData = null,
                        )

                    // Each image adds exactly one model, so the output size always equals the
                    // input size.
                    updatedWallpaperModels.add(wallpaperModel)
                }
            }
            .join()
        return updatedWallpaperModels
    }
}
