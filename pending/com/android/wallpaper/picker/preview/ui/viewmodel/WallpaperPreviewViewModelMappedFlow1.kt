/*
 * Turns a StateFlow into a Flow whose collect passes each upstream value to a
 * WallpaperPreviewViewModelMappedFlow1Collector2 built around the downstream collector and the
 * view model. Callers must assign viewModel and sourceFlow before calling collect.
 * mappedClassNumber picks the integer tag given to that collector's constructor.
 */
package com.android.wallpaper.picker.preview.ui.viewmodel

import java.lang.invoke.VarHandle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

// Several mapped flows share this class; mappedClassNumber selects which mapping the collector applies.
class WallpaperPreviewViewModelMappedFlow1(
    val mappedClassNumber: Byte
    
) : Flow<Any?> {
	/**
	 * As a lateinit property, reading it before it is assigned throws
	 * UninitializedPropertyAccessException. Its value is copied into each new collector.
	 */
	lateinit var viewModel: WallpaperPreviewViewModel
	
    /**
     * StateFlow.collect never completes normally, so collect here suspends until it is cancelled.
     */
    lateinit var sourceFlow: StateFlow<Any?> 
	override suspend fun collect(collector: FlowCollector<Any?>) {
		// The tag becomes the collector's constructor argument: 0, 1 and 2 pass through unchanged,
		// 3 gives 4, 4 gives 6, and any other byte, negatives included, gives 7.
		when (mappedClassNumber.toInt()) {
		0 -> {
		    
		    // Both lateinit fields are read into locals first, so a missing assignment fails here,
		    // before any collection starts.
		    val localSourceFlow = sourceFlow
		    val localViewModel = viewModel
		    localSourceFlow.collect(
			            WallpaperPreviewViewModelMappedFlow1Collector2(0).apply{
		                unsafeFlow = collector
		                viewModel = localViewModel
		                    // Keeps the two field stores ordered before the later store that hands
		                    // the collector to sourceFlow.collect, so a thread that sees the
		                    // collector also sees its fields.
		                    VarHandle.storeStoreFence()
		             }  )  
		       
		}
		1 -> {
		    
		    val localSourceFlow = sourceFlow
		    val localViewModel = viewModel
		    localSourceFlow.collect(
			            WallpaperPreviewViewModelMappedFlow1Collector2(1).apply{
		                unsafeFlow = collector
		                viewModel = localViewModel
		                    VarHandle.storeStoreFence()
		             }  )  
		       
		}
		2 -> {
		    
		    val localSourceFlow = sourceFlow
		    val localViewModel = viewModel
		    localSourceFlow.collect(
			            WallpaperPreviewViewModelMappedFlow1Collector2(2).apply{
		                unsafeFlow = collector
		                viewModel = localViewModel
		                    VarHandle.storeStoreFence()
		             }  )  
		       
		}
		3 -> {
		    
		    val localSourceFlow = sourceFlow
		    val localViewModel = viewModel
		    localSourceFlow.collect(
			            WallpaperPreviewViewModelMappedFlow1Collector2(4).apply{
		                unsafeFlow = collector
		                viewModel = localViewModel
		                    VarHandle.storeStoreFence()
		             }  )  
		       
		}
		4 -> {
		    
		    val localSourceFlow = sourceFlow
		    val localViewModel = viewModel
		    localSourceFlow.collect(
			            WallpaperPreviewViewModelMappedFlow1Collector2(6).apply{
		                unsafeFlow = collector
		                viewModel = localViewModel
		                    VarHandle.storeStoreFence()
		             }  )  
		       
		}
		else -> {
		    
		    val localSourceFlow = sourceFlow
		    val localViewModel = viewModel
		    localSourceFlow.collect(
			            WallpaperPreviewViewModelMappedFlow1Collector2(7).apply{
		                unsafeFlow = collector
		                viewModel = localViewModel
		                    VarHandle.storeStoreFence()
		             }  )  
		       
		}
		}
	}
}
