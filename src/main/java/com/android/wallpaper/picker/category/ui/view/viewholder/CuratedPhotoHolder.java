/*
 * Holds the views of a curated-photo tile and manages its image load. setAsset marks a Glide
 * request as active and loads the asset's drawable; when it is drawn, the listener logs the time
 * since curatedPhotosTimeUtil's start time. clearGlideRequestIfNeeded cancels that load only when
 * one is marked. cleanUp also empties the slideshow and disposes the background color binding.
 * updateTitleVisibility fades the title and gradient in, or hides them at once. The public fields
 * are assigned from outside, and curatedPhotosTimeUtil and userEventLogger must be set before a
 * photo finishes loading.
 */
package com.android.wallpaper.picker.category.ui.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.module.logging.ThemesUserEventLogger;
import com.android.wallpaper.asset.Asset;
import com.android.wallpaper.picker.category.ui.viewmodel.TileViewModel;
import com.android.wallpaper.picker.customization.animation.view.LoadingAnimation;
import com.android.wallpaper.picker.customization.ui.view.ImageSlideshowView;
import com.android.wallpaper.util.CuratedPhotosTimeUtil;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.DisposableHandle;

public final class CuratedPhotoHolder extends RecyclerView.ViewHolder {
   public DisposableHandle backgroundColorBinding;
   public View curatedPhotoGradient;
   public ImageView curatedPhotoImage;
   public TextView curatedPhotoTitle;
   public CuratedPhotosTimeUtil curatedPhotosTimeUtil;
   /**
    * Set by setAsset and reset by clearGlideRequestIfNeeded, so a given load is cleared from Glide
    * at most once.
    */
   public boolean hasActiveGlideRequest;
   public boolean hasAnimated;
   public ImageSlideshowView imageSlideshowView;
   public boolean isFirst;
   public LoadingAnimation loadingAnimation;
   public ThemesUserEventLogger userEventLogger;

   public final void cleanUp() {
      this.clearGlideRequestIfNeeded();
      this.imageSlideshowView.setImageResources(Collections.emptyList(), false);
      DisposableHandle binding = this.backgroundColorBinding;
      if (binding != null) {
         binding.dispose();
      }

      // Nulling the handle after disposing means a second cleanUp skips the dispose.
      this.backgroundColorBinding = null;
      this.loadingAnimation = null;
   }

   public final void clearGlideRequestIfNeeded() {
      if (this.hasActiveGlideRequest) {
         this.hasActiveGlideRequest = false;
         Glide.with(this.itemView.getContext()).clear(this.curatedPhotoImage);
         // Clearing the background as well keeps the recycled view from showing anything left from
         // the previous tile.
         this.curatedPhotoImage.setBackground(null);
      }

   }

   public final void updateTitleVisibility(TileViewModel model, boolean visible) {
      TextView title = this.curatedPhotoTitle;
      title.setText(model.getTitle());
      boolean showTitle;
      // The title shows only when both the caller and the model allow it. For example, visible is
      // true but getShowTitle() is false, so showTitle is false and both views are hidden.
      if (visible && model.getShowTitle()) {
         showTitle = true;
      } else {
         showTitle = false;
      }

      Iterable views = CollectionsKt.listOf(new View[]{this.curatedPhotoTitle, this.curatedPhotoGradient});
      if (showTitle) {
         // The fade length comes from the platform's medium animation time resource rather than a
         // fixed number.
         long duration = this.curatedPhotoTitle.getResources().getInteger(android.R.integer.config_mediumAnimTime);
         Iterator iterator = views.iterator();

         while(iterator.hasNext()) {
            View view = (View)iterator.next();
            // Cancelling first stops a fade that is still running from setting an alpha after the
            // new state has been applied.
            view.animate().cancel();
            // Hidden views start from alpha 0; views already visible fade from their current alpha
            // without flicker.
            if (view.getVisibility() != View.VISIBLE) {
               view.setAlpha(0.0F);
               view.setVisibility(View.VISIBLE);
            }

            // Passing a null listener drops any listener left on this view's animator by an
            // earlier animation.
            view.animate().alpha(1.0F).setDuration(duration).setListener(null).start();
         }
      } else {
         Iterator iterator = views.iterator();

         while(iterator.hasNext()) {
            View view = (View)iterator.next();
            view.animate().cancel();
            // Hiding is immediate, and the reset alpha makes the next show fade in from
            // transparent.
            view.setAlpha(0.0F);
            view.setVisibility(View.GONE);
         }
      }

   }

   /**
    * Shows the photo of the asset; once it is drawn, the time since the carousel started loading is
    * logged.
    */
   public final void setAsset(Asset asset) {
      // The listener keeps a reference to this holder so that, once the drawable is drawn, it can
      // read the start time and logger from it.
      PhotoLoadedListener listener = new PhotoLoadedListener();
      listener.holder = this;
      this.hasActiveGlideRequest = true;
      asset.loadDrawable(this.itemView.getContext(), this.curatedPhotoImage, 0, listener);
   }

   public static final class PhotoLoadedListener implements Asset.DrawableLoadedListener {
      public CuratedPhotoHolder holder;

      @Override
      public final void onDrawableLoaded() {
         long startTime = holder.curatedPhotosTimeUtil.getStartTime();
         // Elapsed time is the current time minus the start time. For example, a start of 1000 ms
         // and a current time of 1450 ms log 450 ms.
         holder.userEventLogger.logCuratedPhotosRendered(System.currentTimeMillis() - startTime, true);
      }
   }

   public CuratedPhotoHolder(View view) {
      super(view);
   }
}
