package com.android.wallpaper.picker.option.ui.viewmodel;

import com.android.wallpaper.picker.common.icon.ui.viewmodel.Icon;
import com.android.wallpaper.picker.common.text.ui.viewmodel.Text;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class OptionItemViewModel {
    public StateFlow key;
    public Flow onClicked;
    public Icon.Loaded payload;
    public MutableStateFlow isSelected;
    public Text.Loaded text;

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
        return (this.onClicked.hashCode() + ((((this.isSelected.hashCode() + ((((this.text.getText().hashCode() + ((this.payload.hashCode() + (this.key.hashCode() * 31)) * 31)) * 961) + 1231) * 31)) * 31) + 1231) * 31)) * 31;
    }

    @Override
    public final String toString() {
        // Fields without storage print fixed values. isSelected prints the flow object, not its
        // boolean.
        return "OptionItemViewModel(key=" + this.key + ", payload=" + this.payload + ", text=" + this.text + ", contentDescription=null, isTextUserVisible=true, isSelected=" + this.isSelected + ", isEnabled=true, onClicked=" + this.onClicked + ", onLongClicked=null)";
    }
}
