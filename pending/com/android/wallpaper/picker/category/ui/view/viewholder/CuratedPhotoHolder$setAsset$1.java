package com.android.wallpaper.picker.category.ui.view.viewholder;

import com.android.wallpaper.asset.Asset;

public final class CuratedPhotoHolder$setAsset$1 implements Asset.DrawableLoadedListener {
   public Object this$0;

   @Override
   public final void onDrawableLoaded() {
      CuratedPhotoHolder holder = (CuratedPhotoHolder)this.this$0;
      long startTime = holder.curatedPhotosTimeUtil.getStartTime();
      holder.userEventLogger.logCuratedPhotosRendered(System.currentTimeMillis() - startTime, true);
   }
}
