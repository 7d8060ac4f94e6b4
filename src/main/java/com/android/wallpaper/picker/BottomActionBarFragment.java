package com.android.wallpaper.picker;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import com.android.wallpaper.R;

public class BottomActionBarFragment extends Fragment {
   @Override
   public void onViewCreated(View view, Bundle bundle) {
      View rootView = getView();
      if (rootView != null) {
         // The bar is looked up when the view exists; nothing is bound to it.
         if (rootView.findViewById(R.id.bottom_actionbar) != null) {
         }
      }

   }
}
