/*
 * Loads several groups of wallpaper categories from client objects, turns each raw Category into a
 * CategoryModel through the category factory, and publishes each group in its own StateFlow.
 * Building the repository starts two passes on backgroundScope: a main pass (backdrop, creative,
 * system static, pack, curated photos, private device wallpapers) and a delayed pass (Pixel live,
 * legacy Nexus live, third-party app, third-party live). Each pass runs its fetches as sibling
 * children of a supervisorScope and returns only once all of them have finished. Each fetch
 * catches its own exceptions, so a failing group keeps its previous flow value, which starts as an
 * empty list. When a pass ends, its finally block sets that pass's flag, and
 * isAllCategoriesFetched turns true once both flags are set.
 */
package com.google.android.apps.wallpaper.category.data.repository

import android.content.Context
import android.net.Uri
import android.util.Log

import com.android.wallpaper.model.Category
import com.android.wallpaper.model.CreativeCategory
import com.android.wallpaper.model.ImageWallpaperInfo
import com.android.wallpaper.model.ThirdPartyLiveWallpaperCategory
import com.android.wallpaper.picker.category.client.LiveWallpapersClientImpl
import com.android.wallpaper.picker.data.PhotosErrorData
import com.android.wallpaper.picker.data.WallpaperModel
import com.android.wallpaper.picker.data.category.CategoryModel
import com.android.wallpaper.picker.data.category.CollectionCategoryData
import com.android.wallpaper.picker.data.category.CommonCategoryData
import com.android.wallpaper.picker.data.category.PhotoCategoryModel
import com.android.wallpaper.util.converter.category.DefaultCategoryFactory
import com.google.android.apps.wallpaper.R
import com.google.android.apps.wallpaper.backdrop.BackdropCategory
import com.google.android.apps.wallpaper.category.client.AdaptiveWallpaperServiceClientImpl
import com.google.android.apps.wallpaper.category.client.BackdropCategoryClientImpl
import com.google.android.apps.wallpaper.category.client.CreativeCategoryClientImpl
import com.google.android.apps.wallpaper.category.client.GoogleWallpaperCategoryClientImpl
import com.google.android.apps.wallpaper.picker.DaggerWallpapersApplication_HiltComponents_SingletonC
import com.google.android.apps.wallpaper.util.converter.GooglePhotosErrorConvertor
import com.google.android.apps.wallpaper.util.converter.GoogleWallpaperModelFactory

import dagger.hilt.EntryPoints

import io.grpc.Status

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository holding the Google specific wallpaper categories.
 *
 * Each group of categories is fetched separately, cached and exposed through its own flow.
 */
class GoogleWallpaperCategoryRepository(
    internal val context: Context,
    private val categoryFactory: DefaultCategoryFactory,
    internal val wallpaperModelFactory: GoogleWallpaperModelFactory,
    private val googlePhotosErrorConvertor: GooglePhotosErrorConvertor,
    private val liveWallpapersClient: LiveWallpapersClientImpl,
    private val creativeCategoryClient: CreativeCategoryClientImpl,
    internal val googleWallpaperCategoryClient: GoogleWallpaperCategoryClientImpl,
    private val adaptiveWallpaperServiceClient: AdaptiveWallpaperServiceClientImpl,
    private val backgroundScope: CoroutineScope,
) {
    /**
     * Written only by updateIsAllCategoriesFetched, which stores the AND of the main and delayed
     * flags.
     */
    private val _isAllCategoriesFetched = MutableStateFlow(false)
    val isAllCategoriesFetched = _isAllCategoriesFetched.asStateFlow()

    // Raw wallpaper categories.
    private var backdropWallpaperFetchedCategories: List<Category> = listOf<Category>()
    /**
     * After fetchCreativeWallpaperCategories this holds only categories whose
     * supportsUserCreatedWallpapers is true, because the unfiltered list is replaced by the
     * filtered one.
     */
    private var creativeWallpaperFetchedCategories: List<Category> = listOf<Category>()
    private var packWallpaperFetchedCategories: List<Category> = listOf<Category>()

    // Raw system static wallpaper categories.
    private var systemStaticFetchedCategories: List<Category> = listOf<Category>()

    /**
     * Each raw list is assigned from its client before conversion; if the client call throws, the
     * list keeps its earlier contents.
     */
    private var pixelLiveFetchedCategories: List<Category> = listOf<Category>()
    private var legacyNexusLiveWallpaperFetchedCategories: List<Category> = listOf<Category>()
    private var thirdPartyAppFetchedCategories: List<Category> = listOf<Category>()
    private var thirdPartyLiveWallpaperFetchedCategories: List<Category> = listOf<Category>()

    /**
     * Processed categories ready to be displayed, one flow per group:
     * 1. [backdropWallpaperCategories]
     * 2. [creativeWallpaperCategories]
     * 3. [packWallpaperCategories]
     * 4. [systemStaticCategories]
     * 5. [legacyNexusLiveCategories]
     * 6. [pixelLiveCategories]
     * 7. [thirdPartyAppCategory]
     * 8. [thirdPartyLiveWallpaperCategory]
     */

    private val _backdropWallpaperCategories = MutableStateFlow<List<CategoryModel>>(emptyList())
    /**
     * Each group's flow starts empty and is replaced as a whole, never appended to, when its fetch
     * completes without throwing.
     */
    val backdropWallpaperCategories = _backdropWallpaperCategories.asStateFlow()

    val _creativeWallpaperCategories = MutableStateFlow<List<CategoryModel>>(emptyList())
    val creativeWallpaperCategories = _creativeWallpaperCategories.asStateFlow()

    private val _packWallpaperCategories = MutableStateFlow<List<CategoryModel>>(emptyList())
    val packWallpaperCategories = _packWallpaperCategories.asStateFlow()

    val _systemStaticCategories = MutableStateFlow<List<CategoryModel>>(emptyList())
    val systemStaticCategories = _systemStaticCategories.asStateFlow()

    val _legacyNexusLiveCategories = MutableStateFlow<List<CategoryModel>>(emptyList())
    val legacyNexusLiveCategories = _legacyNexusLiveCategories.asStateFlow()

    val _pixelLiveCategories = MutableStateFlow<List<CategoryModel>>(emptyList())
    val pixelLiveCategories = _pixelLiveCategories.asStateFlow()

    private val _thirdPartyAppCategory = MutableStateFlow<List<CategoryModel>>(emptyList())
    val thirdPartyAppCategory = _thirdPartyAppCategory.asStateFlow()

    private val _thirdPartyLiveWallpaperCategory = MutableStateFlow<List<CategoryModel>>(emptyList())
    val thirdPartyLiveWallpaperCategory = _thirdPartyLiveWallpaperCategory.asStateFlow()

    /**
     * Holds at most one PhotoCategoryModel, written as a one-element list by
     * fetchCuratedPhotosCategory.
     */
    internal val _curatedPhotoCategory = MutableStateFlow<List<PhotoCategoryModel>>(emptyList())

    internal val _dismissBanner = MutableStateFlow(false)
    val dismissBanner = _dismissBanner.asStateFlow()

    internal val _isRecentCategoriesFetched = MutableStateFlow(false)

    internal val _privateDeviceWallpapers = MutableStateFlow(listOf<WallpaperModel>())

    /**
     * Plain booleans rather than flows; the two pass finally blocks and the refresh methods write
     * them, and only updateIsAllCategoriesFetched copies their combined value into a flow.
     */
    var _isDelayedCategoriesFetched = false
    /**
     * Cleared and set again by every refresh method, including the third-party refreshes that
     * re-run delayed-pass fetches.
     */
    var _isMainCategoriesFetched = false

    private val backdropFetchJob by lazy { SupervisorJob() }
    private val thirdPartyLiveFetchJob by lazy { SupervisorJob() }
    private val legacyNexusFetchJob by lazy { SupervisorJob() }

    private val backdropCategoryClient: BackdropCategoryClientImpl =
        googleWallpaperCategoryClient.backdropCategoryClient

    /**
     * The fetches run on backgroundScope, so the flows can still be empty when the constructor
     * returns; observers should watch isAllCategoriesFetched to learn when both passes are done.
     */
    init {
        // Both passes start as soon as the repository exists and run side by side.
        backgroundScope.launch { fetchLegacyMainCategories() }
        backgroundScope.launch { fetchDelayedCategories() }
    }

    /** Runs a single fetch, logging failures without letting them escape. */
    private suspend fun executeFetch(tag: String, fetchFunction: suspend () -> Unit) {
        // java.util.concurrent.CancellationException is the type that
        // kotlinx.coroutines.CancellationException aliases on the JVM, so coroutine cancellation
        // is caught and rethrown here. Any other Exception is logged and swallowed, so the
        // coroutine finishes normally and leaves its siblings running.
        try {
            Log.d(TAG, "Starting parallel fetch for $tag")
            fetchFunction()
            Log.d(TAG, "Successfully fetched $tag")
        } catch (cancellation: CancellationException) {
            Log.w(TAG, "Fetch cancelled for $tag", cancellation)
            throw cancellation
        } catch (e: Exception) {
            Log.e(TAG, "Error fetching $tag", e)
        }
    }

    /** Launches the given fetch in its own coroutine of [scope]. */
    private fun launchUniqueFetch(
        scope: CoroutineScope,
        fetchFunction: suspend () -> Unit,
        tag: String,
    ) {
        // launch returns at once; the surrounding supervisorScope waits for this child before it
        // returns.
        scope.launch {
            executeFetch(tag, fetchFunction)
        }
    }

    /** Fetches the legacy Nexus live wallpaper categories. */
    private suspend fun fetchLegacyNexusLiveCategories() {
        try {
            legacyNexusLiveWallpaperFetchedCategories =
                googleWallpaperCategoryClient.legacyWallpaperClient
                    .getLegacyNexusLiveWallpaperCategories()

            // fetchWallpapers returns the wallpapers already held in this model's collection data,
            // or an empty list when collectionCategoryData is null; calling it loads nothing new.
            val categoryModels =
                legacyNexusLiveWallpaperFetchedCategories.map { category ->
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            // Set only after every category has been converted, so an exception partway through
            // leaves the previous list in place.
            _legacyNexusLiveCategories.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching legacy nexus live categories", exception)
        }
    }

    /** Fetches the third party live wallpaper categories. */
    private suspend fun fetchThirdPartyLiveWallpaperCategories() {
        try {
            thirdPartyLiveWallpaperFetchedCategories =
                googleWallpaperCategoryClient.thirdPartyAppWallpaperClient
                    .getThirdPartyLiveWallpaperCategories()

            // Converted the same way as the legacy Nexus group: fetchWallpapers returns the
            // collection's wallpapers as they stand.
            val categoryModels =
                thirdPartyLiveWallpaperFetchedCategories.map { category ->
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            _thirdPartyLiveWallpaperCategory.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching third party live wallpaper categories", exception)
        }
    }

    /** Fetches the third party app categories, leaving out the launcher, live picker and search apps. */
    private suspend fun fetchThirdPartyAppCategories() {
        try {
            // Only the first-level thirdPartyAppWallpaperClient and defaultWallpaperCategoryClient
            // are reached here; the package list goes to getThirdPartyCategory unchanged.
            thirdPartyAppFetchedCategories =
                googleWallpaperCategoryClient.thirdPartyAppWallpaperClient
                    .defaultWallpaperCategoryClient
                    .getThirdPartyCategory(
                        listOf(
                            "com.android.launcher",
                            "com.android.wallpaper.livepicker",
                            "com.google.android.googlequicksearchbox"
                        )
                    )

            val categoryModels =
                thirdPartyAppFetchedCategories.map { category ->
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    // Null when the category is not a ThirdPartyLiveWallpaperCategory, and that
                    // null is passed to getAll as it is.
                    val excludedPackages =
                        (category as? ThirdPartyLiveWallpaperCategory)?.mExcludedPackages
                    // In this group alone, fetchWallpapers queries liveWallpapersClient again on
                    // every call instead of returning a stored list, so the result reflects what
                    // is installed at that moment.
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            fetchWallpapers = {
                                liveWallpapersClient.getAll(excludedPackages).map {
                                    // Each live wallpaper info returned by getAll is wrapped by
                                    // the model factory using the repository's context.
                                    wallpaperModelFactory.getWallpaperModel(context, it)
                                }
                            }
                        )
                    )
                }

            _thirdPartyAppCategory.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching third party app categories", exception)
        }
    }

    /** Fetches the creative categories that don't support user created wallpapers. */
    internal suspend fun fetchPackWallpaperCategories() {
        try {
            EntryPoints.get(
                context.applicationContext,
                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java
            ).provideFlagsProvider.get()

            // The adaptive service is contacted only when the resource flag is true; its response
            // is used for nothing except logging its status.
            if (context.resources.getBoolean(R.bool.isAdaptiveWallpaperSupported)) {
                val fetchAdaptiveServiceResponse =
                    adaptiveWallpaperServiceClient.requestWallpaperData()

                Log.i(
                    TAG,
                    "adaptive wallpaper service response=" + fetchAdaptiveServiceResponse.status
                )
            }

            // filterNot keeps exactly the categories that fetchCreativeWallpaperCategories drops.
            // If both calls to getCreativeCategories return the same list, each creative category
            // ends up in exactly one of the pack and creative flows. A non-CreativeCategory
            // element makes the cast throw, and the outer catch then leaves the pack flow
            // unchanged.
            val categories =
                googleWallpaperCategoryClient.creativeCategoryClient.getCreativeCategories()
                    .filterNot {
                        (it as CreativeCategory).supportsUserCreatedWallpapers(context)
                    }

            val categoryModels =
                categories.map { category ->
                    category as CreativeCategory
                    // The thumbnail is loaded through PackageManager in the fetching coroutine
                    // before the model is built, then stored as thumbnailDrawable.
                    val thumbnail =
                        category.mWallpaperInfo.loadThumbnail(context.packageManager)
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            thumbnailDrawable = thumbnail,
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            // Replaces the pack list only when the adaptive request, the filter and every
            // conversion have all completed without throwing.
            _packWallpaperCategories.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching pack wallpaper categories", exception)
        }
    }

    /** Fetches categories related to Pixel live wallpapers. */
    private suspend fun fetchPixelLiveCategories() {
        try {
            pixelLiveFetchedCategories =
                googleWallpaperCategoryClient.pixelWallpaperClient.getPixelLiveCategories()

            // Same conversion as the other stored-collection groups; no extra fields are changed.
            val categoryModels =
                pixelLiveFetchedCategories.map { category ->
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            _pixelLiveCategories.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching pixel live categories", exception)
        }
    }

    /** Fetches the pre-loaded system static categories. */
    private suspend fun fetchSystemStaticCategories() {
        try {
            systemStaticFetchedCategories =
                googleWallpaperCategoryClient.legacyWallpaperClient.getSystemStaticCategories()

            // Same conversion as the Pixel live group, reading from the legacy client's system
            // static categories.
            val categoryModels =
                systemStaticFetchedCategories.map { category ->
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            _systemStaticCategories.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching system static categories", exception)
        }
    }

    /** Fetches the delayed categories in parallel; one failing fetch doesn't cancel the others. */
    suspend fun fetchDelayedCategories() {
        // Can run at the same time as fetchLegacyMainCategories, because init launches both
        // without waiting on either.
        Log.d(TAG, "Launching parallel fetch operations for delayed categories")

        try {
            // Suspends until all four children finish. Since each child swallows its
            // non-cancellation errors, only cancellation normally leaves this block by exception.
            supervisorScope {
                launchUniqueFetch(this, ::fetchPixelLiveCategories, "pixel live wallpaper categories")
                launchUniqueFetch(this, ::fetchLegacyNexusLiveCategories, "legacy nexus live categories")
                launchUniqueFetch(this, ::fetchThirdPartyAppCategories, "thirdParty-appWallpaper categories")
                launchUniqueFetch(
                    this,
                    ::fetchThirdPartyLiveWallpaperCategories,
                    "thirdPartyLiveWallpapers categories"
                )
            }
            Log.i(TAG, "Delayed categories fetch operation has completed.")
        } catch (cancellationException: CancellationException) {
            Log.w(TAG, "Delayed categories job was cancelled.", cancellationException)
            // Re-throw to let the cancellation propagate up the coroutine hierarchy.
            throw cancellationException
        } catch (generalException: Exception) {
            Log.e(TAG, "Unexpected error during delayed categories fetch coordination", generalException)
        } finally {
            // Runs after success, error or cancellation, so the flag is set even if some groups
            // are still empty. For example, if the main pass has already finished, this flips
            // isAllCategoriesFetched from false to true.
            _isDelayedCategoriesFetched = true
            updateIsAllCategoriesFetched()
            Log.d(TAG, "Setting isDelayedCategoriesFetched to true.")
        }
    }

    /** Fetches the main categories in parallel; one failing fetch doesn't cancel the others. */
    suspend fun fetchLegacyMainCategories() {
        // Started from init alongside the delayed pass; it writes only the main-pass flows and
        // flag.
        Log.d(TAG, "Launching parallel fetch operations (legacy)...")

        try {
            // Waits for all six children, including curated photos, before the finally block
            // marks the main categories as fetched.
            supervisorScope {
                // The six fetches start in this order but run concurrently, so their flows may
                // update in any order.
                launchUniqueFetch(this, ::fetchBackdropWallpaperCategories, "backdrop wallpaper categories")
                launchUniqueFetch(this, ::fetchCreativeWallpaperCategories, "creative wallpapers")
                launchUniqueFetch(this, ::fetchSystemStaticCategories, "system static categories")
                launchUniqueFetch(this, ::fetchPackWallpaperCategories, "pack wallpaper categories")
                launchUniqueFetch(this, ::fetchCuratedPhotosCategory, "curated photos")
                launchUniqueFetch(this, { fetchPrivateDeviceWallpapers() }, "private device wallpapers")
            }
            Log.i(TAG, "All parallel fetch operations have completed.")
        } catch (cancellationException: CancellationException) {
            Log.w(TAG, "fetchAllCategories job was cancelled.", cancellationException)
            // Re-throw the cancellation exception to propagate the cancellation.
            throw cancellationException
        } catch (generalException: Exception) {
            Log.e(TAG, "Unexpected error during parallel fetch coordination", generalException)
        } finally {
            // Set in finally for the same reason as the delayed flag: completion is signalled even
            // when the pass ended by error or cancellation.
            _isMainCategoriesFetched = true
            updateIsAllCategoriesFetched()
            Log.d(TAG, "Setting isMainCategoriesFetched to true.")
        }
    }

    /**
     * Example: main true and delayed false gives false; both true gives true. Clearing a flag
     * without calling this leaves the flow at its old value.
     */
    private fun updateIsAllCategoriesFetched() {
        _isAllCategoriesFetched.value = _isMainCategoriesFetched && _isDelayedCategoriesFetched
    }

    /** Fetches the categories served by the backdrop backend. */
    private suspend fun fetchBackdropWallpaperCategories() {
        try {
            backdropWallpaperFetchedCategories =
                googleWallpaperCategoryClient.backdropCategoryClient.getBackdropCategories()

            // getCategoryModel creates the model, and the BackdropCategory's own wallpaper list is
            // then appended into its collection list in place. copy is shallow, so the copied
            // model shares that same list, and the fetchWallpapers lambda reads it when called. A
            // category that is not a BackdropCategory makes the cast throw, leaving the backdrop
            // flow unchanged.
            val categoryModels =
                backdropWallpaperFetchedCategories.map { category ->
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    // The client kept the collection's fetched wallpapers on its category.
                    categoryModel.collectionCategoryData?.wallpaperModels?.addAll(
                        (category as BackdropCategory).wallpaperModels
                    )
                    // A backdrop collection can be rotated through daily.
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            isRotationEnabled = true,
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            _backdropWallpaperCategories.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching backdrop wallpaper categories", exception)
        }
    }

    /** Fetches the creative categories that support user created wallpapers. */
    internal suspend fun fetchCreativeWallpaperCategories() {
        // Fetches the full creative list first; the filter below then narrows the stored raw list
        // to categories that support user-created wallpapers.
        try {
            creativeWallpaperFetchedCategories =
                googleWallpaperCategoryClient.creativeCategoryClient.getCreativeCategories()

            EntryPoints.get(
                context.applicationContext,
                DaggerWallpapersApplication_HiltComponents_SingletonC.SingletonCImpl::class.java
            ).provideFlagsProvider.get()

            // The complement of the pack filter; a non-CreativeCategory element makes the cast
            // throw and the whole fetch is skipped through the catch below.
            creativeWallpaperFetchedCategories =
                creativeWallpaperFetchedCategories.filter {
                    (it as CreativeCategory).supportsUserCreatedWallpapers(context)
                }

            val categoryModels =
                creativeWallpaperFetchedCategories.map { category ->
                    category as CreativeCategory
                    // Loaded here and attached to the model so the thumbnail is ready before the
                    // list is published.
                    val thumbnail = category.mWallpaperInfo.loadThumbnail(context.packageManager)
                    val categoryModel = categoryFactory.getCategoryModel(category)
                    categoryModel.copy(
                        commonCategoryData =
                        categoryModel.commonCategoryData.copy(
                            thumbnailDrawable = thumbnail,
                            fetchWallpapers = {
                                categoryModel.collectionCategoryData?.wallpaperModels.orEmpty()
                            }
                        )
                    )
                }

            _creativeWallpaperCategories.value = categoryModels
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching creative wallpaper categories", exception)
        }
    }

    /** Builds the curated photos category from the photos API response. */
    internal suspend fun fetchCuratedPhotosCategory() {
        try {
            // A failure in this request skips the whole category, and _curatedPhotoCategory keeps
            // its previous value.
            val photoApiResponse = googleWallpaperCategoryClient.getCuratedPhotos()

            // Starts with an empty ArrayList that the loop below fills. The published model holds
            // this same list, so items added after the model is built still appear in it.
            val collectionCategoryData = CollectionCategoryData(ArrayList(), null, 0, false)
            // Title and collection id come from string resources; the third argument is passed
            // through as given.
            val mediaItemCategoryModel =
                CategoryModel(
                    CommonCategoryData(
                        context.getString(R.string.my_photos_category_title),
                        context.getString(R.string.image_wallpaper_collection_id),
                        51
                    ),
                    null,
                    null,
                    collectionCategoryData
                )

            // Only OK, UNIMPLEMENTED and UNAUTHENTICATED map to their own PhotosErrorData; any
            // other gRPC code, such as NOT_FOUND, becomes DEFAULT.
            val status: PhotosErrorData =
                when (photoApiResponse.statusCode.code) {
                    Status.Code.OK -> PhotosErrorData.OK
                    Status.Code.UNIMPLEMENTED -> PhotosErrorData.UNIMPLEMENTED
                    Status.Code.UNAUTHENTICATED -> PhotosErrorData.UNAUTHENTICATED
                    else -> PhotosErrorData.DEFAULT
                }

            // The pending intent from the response is kept with the status so the UI layer can act
            // on an error state.
            val photoCategoryModel =
                PhotoCategoryModel(mediaItemCategoryModel, status, photoApiResponse.pendingIntent)

            // Each media item's content URI string is parsed into an ImageWallpaperInfo and
            // converted to a WallpaperModel in response order.
            photoApiResponse.mediaItems.forEach { mediaItem ->
                val imageWallpaperInfo =
                    ImageWallpaperInfo(Uri.parse(mediaItem.googlePhotosContentUri))
                collectionCategoryData.wallpaperModels.add(
                    wallpaperModelFactory.getWallpaperModel(context, imageWallpaperInfo)
                )
            }

            // Published whatever the status, so a non-OK response still yields one category,
            // holding whatever media items came back.
            _curatedPhotoCategory.value = listOf(photoCategoryModel)
        } catch (exception: Exception) {
            Log.e(TAG, "Error fetching curated photos", exception)
        }
    }

    /**
     * Runs the backdrop fetch and then the pack fetch in order, in the caller's coroutine. Each
     * swallows its own errors, so the flag is set back to true and the flow updated even if both
     * fail.
     */
    suspend fun refreshNetworkCategories() {
        _isMainCategoriesFetched = false
        fetchBackdropWallpaperCategories()
        fetchPackWallpaperCategories()
        _isMainCategoriesFetched = true
        updateIsAllCategoriesFetched()
    }

    companion object {
        private const val TAG = "GoogleWallpaperCategoryRepository"
    }

    /**
     * Re-runs only the third-party app fetch, in the caller's coroutine; it toggles the main-pass
     * flag, not the delayed one, around that fetch.
     */
    suspend fun refreshThirdPartyAppCategory() {
        _isMainCategoriesFetched = false
        fetchThirdPartyAppCategories()
        _isMainCategoriesFetched = true
        updateIsAllCategoriesFetched()
    }

    /**
     * Same pattern as refreshThirdPartyAppCategory, re-running only the third-party live wallpaper
     * fetch.
     */
    suspend fun refreshThirdPartyLiveWallpaperCategories() {
        _isMainCategoriesFetched = false
        fetchThirdPartyLiveWallpaperCategories()
        _isMainCategoriesFetched = true
        updateIsAllCategoriesFetched()
    }
}
