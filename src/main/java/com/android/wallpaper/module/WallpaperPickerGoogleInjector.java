/*
 * Builds and caches the shared services of the wallpaper picker. Objects assembled here (the alarm
 * wrapper, live and current wallpaper info factories, persister, server fetcher and flags) are
 * created on the first call and stored in a field, so later calls return that same instance.
 * Preferences, requester, refresher and the other services come from the Lazy fields. Every getter
 * locks on the injector, and because Java monitors are reentrant, a getter may call another getter
 * while holding the lock, as the persister does when it builds the current wallpaper factory. The
 * Lazy fields are never assigned in this class, so they must be set before their getters run, or
 * get() fails with a NullPointerException.
 */
package com.android.wallpaper.module;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.config.Flags;
import com.android.wallpaper.network.WallpaperRequester;
import com.android.wallpaper.util.DisplayUtils;
import com.google.android.apps.wallpaper.modern.backdrop.BackdropFetcher2;
import com.google.android.apps.wallpaper.module.DefaultGoogleWallpaperPreferences;
import com.google.android.apps.wallpaper.module.DeviceConfigFilteringLabelProvider;
import com.google.android.apps.wallpaper.module.GoogleLiveWallpaperInfoFactory;
import com.google.android.apps.wallpaper.module.GooglePartnerProvider;
import com.google.android.apps.wallpaper.module.WallpaperCategoryProvider;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Dispatchers;

public final class WallpaperPickerGoogleInjector implements Injector {
    /**
     * Each of these plain fields is null until its getter first runs. After that it holds the
     * single cached instance the getter returns.
     */
    public BackdropFetcher2 serverFetcher;
    public Flags flags;
    public GoogleLiveWallpaperInfoFactory liveWallpaperInfoFactory;
    public DefaultAlarmManagerWrapper alarmManagerWrapper;
    public WallpaperCategoryProvider categoryProvider;
    public DefaultCurrentWallpaperInfoFactory currentWallpaperFactory;
    /**
     * Raw Lazy holders are read through get() while the lock is held, so every getter casts the
     * result to the type it needs.
     */
    public Lazy displayUtils;
    public Lazy injectedWallpaperClient;
    public Lazy googleWallpaperCategoryWrapper;
    public Lazy packageNotifier;
    public Lazy themesUserEventLogger;
    public DeviceColorLayerResolver drawableLayerResolver;
    public Lazy networkStatusNotifier;
    public DefaultWallpaperPersister wallpaperPersister;
    public Lazy partnerProvider;
    public Lazy prefs;
    public Lazy requester;
    public Lazy wallpaperRefresher;
    public Lazy wallpaperStatusChecker;

    public final synchronized DefaultAlarmManagerWrapper getAlarmManagerWrapper(Context context) {
        DefaultAlarmManagerWrapper alarmManagerWrapper;

        // Only the first caller's context is used. The wrapper keeps the application context's
        // AlarmManager, which lives for the whole process rather than for the calling component.
        if (this.alarmManagerWrapper == null) {
            Context applicationContext = context.getApplicationContext();
            alarmManagerWrapper = new DefaultAlarmManagerWrapper();
            alarmManagerWrapper.mAlarmManager =
                    (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
            this.alarmManagerWrapper = alarmManagerWrapper;
        }
        return this.alarmManagerWrapper;
    }

    public final DefaultCurrentWallpaperInfoFactory getCurrentWallpaperInfoFactory(Context context) {
        synchronized (this) {
            if (this.currentWallpaperFactory == null) {
                DefaultWallpaperRefresher wallpaperRefresher;
                // This nested lock is on the same monitor as the outer block, so re-entering it
                // does not block.
                synchronized (this) {
                    wallpaperRefresher = (DefaultWallpaperRefresher) this.wallpaperRefresher.get();
                }
                // This may build and cache the live wallpaper factory first, so after this call
                // both caches are filled.
                GoogleLiveWallpaperInfoFactory liveWallpaperInfoFactory =
                        getLiveWallpaperInfoFactory(context.getApplicationContext());
                DefaultCurrentWallpaperInfoFactory currentWallpaperFactory =
                        new DefaultCurrentWallpaperInfoFactory();
                currentWallpaperFactory.mWallpaperRefresher = wallpaperRefresher;
                currentWallpaperFactory.mLiveWallpaperInfoFactory = liveWallpaperInfoFactory;
                this.currentWallpaperFactory = currentWallpaperFactory;
            }
            return this.currentWallpaperFactory;
        }
    }

    public final synchronized GoogleLiveWallpaperInfoFactory getLiveWallpaperInfoFactory(Context context) {
        // The package query runs only once, so services installed after the first call are not
        // picked up by the cached factory.
        if (this.liveWallpaperInfoFactory == null) {
            GoogleLiveWallpaperInfoFactory liveWallpaperInfoFactory =
                    new GoogleLiveWallpaperInfoFactory();
            // Services that handle wallpaper creation are treated as creative components
            Intent intent = new Intent("com.google.android.apps.wallpaper.action.WALLPAPER_CREATION");
            List<ResolveInfo> resolveInfos =
                    context.getPackageManager()
                            .queryIntentServices(
                                    intent, PackageManager.GET_META_DATA);
            // The capacity matches the number of resolved services, so adding them never grows the
            // list.
            Collection<ComponentName> creativeComponents = new ArrayList<>(resolveInfos.size());
            for (ResolveInfo info : resolveInfos) {
                creativeComponents.add(
                        new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
            }
            // Converting to a set drops repeats: two resolve entries with the same package and
            // class name become one ComponentName.
            liveWallpaperInfoFactory.creativeComponents = CollectionsKt.toSet(creativeComponents);
            this.liveWallpaperInfoFactory = liveWallpaperInfoFactory;
        }

        return this.liveWallpaperInfoFactory;
    }

    public final synchronized GooglePartnerProvider getPartnerProvider() {
        return (GooglePartnerProvider)this.partnerProvider.get();
    }
    public final synchronized DefaultGoogleWallpaperPreferences getPreferences() {
        return (DefaultGoogleWallpaperPreferences)this.prefs.get();
    }
    public final synchronized WallpaperRequester getRequester() {
        return (WallpaperRequester)this.requester.get();
    }
    public final synchronized BackdropFetcher2 getServerFetcher() {
        if (this.serverFetcher == null) {
            // The requester is resolved first because the fetcher takes both the requester and its
            // application context from it.
            WallpaperRequester requester = getRequester();
            DeviceConfigFilteringLabelProvider labelProvider = new DeviceConfigFilteringLabelProvider();
            BackdropFetcher2 serverFetcher = new BackdropFetcher2();
            serverFetcher.requester = requester;
            serverFetcher.labelProvider = labelProvider;
            serverFetcher.context = requester.mAppContext;
            // Network fetches are routed to the IO dispatcher rather than the caller's thread.
            serverFetcher.bgDispatcher = Dispatchers.getIO();
            this.serverFetcher = serverFetcher;
        }
        return this.serverFetcher;
    }
    public final ThemesUserEventLogger getUserEventLogger$1() {
        // Locking this block holds the same monitor as the synchronized methods, so logger access
        // is serialized with them.
        synchronized (this) {
            return (ThemesUserEventLogger)this.themesUserEventLogger.get();
        }
    }
    public final synchronized DefaultWallpaperPersister getWallpaperPersister(Context context) {
        // Building the persister also builds the current wallpaper factory, and through it the
        // live wallpaper factory. A first call here can therefore run a package query.
        if (this.wallpaperPersister == null) {
            Context applicationContext = context.getApplicationContext();
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
            DefaultGoogleWallpaperPreferences wallpaperPreferences = getPreferences();
            DisplayUtils displayUtils = (DisplayUtils)this.displayUtils.get();
            // The original context is passed here, but that getter switches to the application
            // context itself before building the live factory.
            DefaultCurrentWallpaperInfoFactory currentWallpaperInfoFactory = getCurrentWallpaperInfoFactory(context);
            DefaultWallpaperPersister wallpaperPersister = new DefaultWallpaperPersister();
            wallpaperPersister.mAppContext = applicationContext.getApplicationContext();
            wallpaperPersister.mWallpaperManager = wallpaperManager;
            wallpaperPersister.mWallpaperPreferences = wallpaperPreferences;
            wallpaperPersister.mDisplayUtils = displayUtils;
            wallpaperPersister.mCurrentWallpaperInfoFactory = currentWallpaperInfoFactory;
            this.wallpaperPersister = wallpaperPersister;
        }
        return this.wallpaperPersister;
    }

    public final synchronized Flags getFlags() {
        if (this.flags == null) {
            this.flags = new Flags();
        }
        return this.flags;
    }

    @Override
    public final WallpaperPreferences getPreferences(Context context) {
        // The context is ignored. Every caller gets the same preferences object from the prefs
        // holder.
        return getPreferences();
    }

    @Override
    public final synchronized WallpaperRefresher getWallpaperRefresher(Context context) {
        return (WallpaperRefresher) this.wallpaperRefresher.get();
    }

    @Override
    public final synchronized WallpaperStatusChecker getWallpaperStatusChecker(Context context) {
        return (WallpaperStatusChecker) this.wallpaperStatusChecker.get();
    }

    /** Form factor 2 is a device that shows the desktop layout, 1 any other. */
    @Override
    public final FormFactorChecker getFormFactorChecker() {
        // Flags are read on each check rather than when the checker is created, so the first check
        // creates the cached Flags. For example, when shouldShowDesktopUi returns true the result
        // is 2, otherwise 1. Each call returns a new lambda, but every lambda shares the same
        // Flags instance.
        return context -> getFlags().shouldShowDesktopUi(context) ? 2 : 1;
    }
}
