/*
 * Resolves an icon drawable for a resource id and an optional package name, and always returns a
 * drawable. getAffordanceIcon tries three sources in order: asking the customization content
 * provider for a bitmap, loading the resource from the owning package's resources, then a tinted
 * default app icon. Each loader catches its own exceptions and returns null, so a failure moves on
 * to the next source. The SystemUI package name is resolved once, lazily, and shared by the lookup
 * steps.
 */
package com.android.systemui.shared.customization.data.content

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log

class CustomizationProviderIconResolver(private val context: Context) {

    /**
     * Computed on first access and then cached. If no provider resolves for the authority, the
     * constant package name is used.
     */
    private val systemUiPackageName: String by lazy {
        val providerInfo =
            context.packageManager.resolveContentProvider(
                "com.android.systemui.customization",
                0,
            )
        providerInfo?.packageName ?: SYSTEM_UI_PACKAGE_NAME
    }

    /**
     * Last resort that never returns null. If loading the default icon throws, including the !!
     * failing on a null result, a transparent ColorDrawable is returned.
     */
    private fun getFallbackIcon(color: Int): Drawable {
        return try {
            context
                .getDrawable(android.R.drawable.sym_def_app_icon)!!
                .apply { setTint(color) }
        } catch (e: Exception) {
            Log.e(TAG, "System resource fallback icon loading failed", e)
            ColorDrawable(Color.TRANSPARENT)
        }
    }

    companion object {
        private const val TAG = "CustomizationProviderIconResolver"

        private const val SYSTEM_UI_PACKAGE_NAME = "com.android.systemui"
        private const val SYSTEM_NAMESPACE = 0x01
        private const val NAMESPACE_SHIFT = 24
    }

    // The top byte of a resource id is its package id; 0x01 is the framework.
    private fun isSystemNamespace(resId: Int): Boolean {
        // Example: 0x01080000 ushr 24 is 0x01, so the id is a framework id. 0x7f020001 ushr 24 is
        // 0x7f, so it is not.
        return resId ushr NAMESPACE_SHIFT == SYSTEM_NAMESPACE
    }

    private fun loadIconFromPackage(packageName: String, resId: Int, color: Int): Drawable? {
        // The SystemUI constant is swapped for the package that actually serves the provider.
        val resolvedPackage =
            if (packageName == SYSTEM_UI_PACKAGE_NAME) systemUiPackageName else packageName
        val targetPackage =
            when {
                // A framework-namespace id is loaded from "android" whatever package was passed.
                resolvedPackage == "android" || isSystemNamespace(resId) -> "android"
                else -> resolvedPackage
            }

        try {
            val targetResources =
                context.packageManager.getResourcesForApplication(targetPackage)
            return targetResources.getDrawable(resId, context.theme).apply { setTint(color) }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to load icon from package resources: package=$targetPackage", e)
            return null
        }
    }

    private fun loadIconFromSystemUI(packageName: String, resId: Int): Drawable? {
        return try {
            val uri = Uri.parse("content://com.android.systemui.customization")
            val extras =
                Bundle().apply {
                    putString("package_name", packageName)
                    putInt("resource_id", resId)
                }
            val result =
                context.contentResolver.call(
                    uri,
                    "get_affordance_icon",
                    null,
                    extras,
                )
            // A null result bundle or a missing "icon_bitmap" entry yields null. The bitmap comes
            // back without the tint applied.
            result?.getParcelable<Bitmap>("icon_bitmap")?.let { bitmap
                ->
                BitmapDrawable(context.resources, bitmap)
            }
        } catch (e: Exception) {
            Log.e(
                TAG,
                "Failed to load icon from SystemUI call for package=$packageName",
                e,
            )
            null
        }
    }

    /**
     * With a null packageName the provider call is skipped, and resources are read from the
     * SystemUI package.
     */
    fun getAffordanceIcon(resId: Int, packageName: String?, tint: Int): Drawable {
        val targetPackage = packageName ?: systemUiPackageName
        if (packageName != null) {
            loadIconFromSystemUI(packageName, resId)?.let {
                return it
            }
        }

        loadIconFromPackage(targetPackage, resId, tint)?.let {
            return it
        }
        return getFallbackIcon(tint)
    }
}
