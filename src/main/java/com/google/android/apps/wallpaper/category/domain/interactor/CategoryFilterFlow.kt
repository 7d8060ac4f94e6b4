/*
 * Wraps a StateFlow of category lists as a flow that re-emits each list filtered by the
 * constructor flag, keeping either only standalone categories or only the rest.
 */
package com.google.android.apps.wallpaper.category.domain.interactor

import com.android.wallpaper.picker.data.category.CategoryModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/** Simple flow that's just a stateflow that maps input to filter out/in standalone categories */
class CategoryFilterFlow(
    private val source: StateFlow<List<CategoryModel>>,
    private val standalone: Boolean
) : Flow<List<CategoryModel>> {

    override suspend fun collect(collector: FlowCollector<List<CategoryModel>>) {
        source.collect { emptySet ->
            collector.emit(
                emptySet.filter { category ->
                    standalone ==
                        GoogleCreativeCategoryInteractorImpl.Companion.STANDALONE_COLLECTION_IDS.contains(
                            category.commonCategoryData.collectionId
                        )
                }
            )
        }
    }
}
