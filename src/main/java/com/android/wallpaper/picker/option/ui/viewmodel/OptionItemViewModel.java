/*
 * Holds the state of one option in a picker list. equals and hashCode use payload, text and the
 * current isSelected value and leave out key and onClicked. The same two items can therefore be
 * equal at one moment and unequal after the selection changes.
 */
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
        OptionItemViewModel optionItemViewModel = obj instanceof OptionItemViewModel ? (OptionItemViewModel) obj : null;
        // A null or foreign-typed argument becomes null and returns false; payload, text and
        // isSelected must be non-null on this object or a NullPointerException follows.
        return optionItemViewModel != null && this.payload.equals(optionItemViewModel.payload) && this.text.equals(optionItemViewModel.text) && ((Boolean) this.isSelected.getValue()).booleanValue() == ((Boolean) optionItemViewModel.isSelected.getValue()).booleanValue();
    }

    @Override
    public final int hashCode() {
        // Mixes payload, text and the current isSelected value, the same fields equals compares.
        return (((this.payload.hashCode() * 31) + this.text.hashCode()) * 31) + ((Boolean) this.isSelected.getValue()).hashCode();
    }

    @Override
    public final String toString() {
        // isSelected prints the flow object rather than its value, and the fields not held here
        // appear as fixed text.
        return "OptionItemViewModel(key=" + this.key + ", payload=" + this.payload + ", text=" + this.text + ", contentDescription=null, isTextUserVisible=true, isSelected=" + this.isSelected + ", isEnabled=true, onClicked=" + this.onClicked + ", onLongClicked=null)";
    }
}
