/*
 * Wires the grid interactor and the shape repository over one shared shape-grid manager, then
 * tests them against a launcher that installLauncher registers. A chosen grid or shape must be
 * stored and read back, and unknown keys must be refused without changing the current choice. With
 * no launcher installed, every query must give null and every apply must give false. Tests that
 * need a launcher call installLauncher before building the interactor or repository.
 */
package com.android.customization.picker.grid

import android.app.Application
import android.content.Context
import com.android.customization.model.grid.DefaultShapeGridManager_Factory
import com.android.customization.picker.grid.data.repository.GridRepository2_Factory
import com.android.customization.picker.grid.data.repository.ShapeRepository
import com.android.customization.picker.grid.data.repository.ShapeRepository_Factory
import com.android.customization.picker.grid.domain.interactor.GridInteractor2
import com.android.customization.picker.grid.domain.interactor.GridInteractor2_Factory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.android.customization.picker.installLauncher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GridAndShapeTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val contextProvider = Provider { context }
    /**
     * The memoized manager serves both the grid repository and the shape repository within a test.
     */
    private val manager = DoubleCheck.provider(DefaultShapeGridManager_Factory().apply { contextProvider = this@GridAndShapeTest.contextProvider })

    /**
     * Builds a new interactor each call, over the same manager.
     */
    private fun gridInteractor() =
        GridInteractor2_Factory().apply {
            repositoryProvider = GridRepository2_Factory().apply { managerProvider = manager }
        }.get() as GridInteractor2

    private fun shapeRepository() =
        ShapeRepository_Factory().apply {
            contextProvider = this@GridAndShapeTest.contextProvider
            shapeGridManagerProvider = manager
        }.get() as ShapeRepository

    @Test
    fun choosingAGridReachesTheLauncherAndReadsBack() = runTest {
        installLauncher(context)
        val interactor = gridInteractor()
        // "normal" is the grid the launcher reports as current before any change.
        assertEquals("normal", interactor.selectedGridOption.first()?.key)

        assertTrue(interactor.applySelectedOption("practical"))

        val selected = interactor.selectedGridOption.first()!!
        // Key, title, rows and columns are compared as one list so a failure shows all four;
        // "practical" is expected to be the 4x4 grid.
        assertEquals(listOf("practical", "4x4", 4, 4), listOf(selected.key, selected.title, selected.rows, selected.cols))
        // After the switch, exactly one option may be marked current.
        assertEquals(1, interactor.gridOptions.first()!!.count { it.isCurrent })
    }

    @Test
    fun choosingAShapeReachesTheLauncherAndReadsBack() = runTest {
        installLauncher(context)
        val repository = shapeRepository()

        assertTrue(repository.applyShape("square"))

        // The selected shape is checked by its path string.
        assertEquals("M0 0H100V100H0Z", repository.selectedShapeOption.first()?.path)
    }

    @Test
    fun anUnknownOptionIsRefusedAndKeepsTheCurrentOne() = runTest {
        installLauncher(context)
        val interactor = gridInteractor()

        // Both refusals return false instead of throwing.
        assertFalse(interactor.applySelectedOption("huge"))
        assertFalse(shapeRepository().applyShape("star"))
        // After both refusals the grid is still "normal".
        assertEquals("normal", interactor.selectedGridOption.first()?.key)
    }

    @Test
    fun withoutALauncherProviderThereIsNothingToChoose() = runTest {
        // installLauncher is deliberately not called here.
        val interactor = gridInteractor()

        assertNull(interactor.gridOptions.first())
        assertFalse(interactor.applySelectedOption("practical"))
        // The shape options flow is null as well.
        assertNull(shapeRepository().shapeOptions.first())
    }
}
