package com.android.customization.model

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources

/** The resources of a package that ships customization values, when it is installed. */
class ResourcesApkProviderImpl(context: Context, val packageName: String) {
    val resources: Resources? =
        try {
            context.packageManager.getResourcesForApplication(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    /** The id of the named resource of that package, or 0 when it has none. */
    fun getItemResourceId(name: String, type: String): Int =
        resources?.getIdentifier(name, type, packageName) ?: 0
}
