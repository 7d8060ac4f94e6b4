package com.android.wallpaper.picker.option.ui.viewmodel;

import com.android.wallpaper.picker.common.icon.ui.viewmodel.Icon$Loaded;
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text$Loaded;

import kotlinx.coroutines.flow.FlowKt__BuildersKt$flowOf$$inlined$unsafeFlow$2;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class OptionItemViewModel {
    public StateFlow key;
    public FlowKt__BuildersKt$flowOf$$inlined$unsafeFlow$2 onClicked;
    public Icon$Loaded payload;
    public StateFlowImpl isSelected;
    public Text$Loaded text;

    @Override
    public final boolean equals(Object obj) {
        // Equality compares payload, text and the current isSelected value only. Key and onClicked
        // are ignored, so items with different keys can be equal.
        OptionItemViewModel optionItemViewModel = obj instanceof OptionItemViewModel ? (OptionItemViewModel) obj : null;
        return optionItemViewModel != null && this.payload.equals(optionItemViewModel.payload) && this.text.equals(optionItemViewModel.text) && ((Boolean) this.isSelected.getValue()).booleanValue() == ((Boolean) optionItemViewModel.isSelected.getValue()).booleanValue();
    }

    @Override
    public final int hashCode() {
        // Mixes key, payload, text, the isSelected flow object and onClicked. 961 is 31*31, and
        // 1231 is Boolean.hashCode(true).
        return (this.onClicked.hashCode() + ((((this.isSelected.hashCode() + ((((this.text.text.hashCode() + ((this.payload.hashCode() + (this.key.hashCode() * 31)) * 31)) * 961) + 1231) * 31)) * 31) + 1231) * 31)) * 31;
    }

    @Override
    public final String toString() {
        // Fields without storage print fixed values. isSelected prints the flow object, not its
        // boolean.
        return "OptionItemViewModel(key=" + this.key + ", payload=" + this.payload + ", text=" + this.text + ", contentDescription=null, isTextUserVisible=true, isSelected=" + this.isSelected + ", isEnabled=true, onClicked=" + this.onClicked + ", onLongClicked=null)";
    }
}
