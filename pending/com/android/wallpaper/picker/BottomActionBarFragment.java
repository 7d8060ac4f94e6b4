package com.android.wallpaper.picker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.slice.Slice$$ExternalSyntheticBUOutline0;

import com.android.wallpaper.R$id;

public class BottomActionBarFragment extends Fragment {
   @Override
   public void onViewCreated(View view, Bundle bundle) {
      View rootView = this.mView;
      if (rootView != null) {
         // The helper runs only when the view exists and has a bottom_actionbar; otherwise nothing
         // happens.
         if (rootView.findViewById(R$id.bottom_actionbar) != null) {
            Slice$$ExternalSyntheticBUOutline0.m();
         }
      }

   }
}
