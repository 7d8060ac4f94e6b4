/*
 * Base class whose hook methods all have empty bodies, so a subclass overrides only the ones it
 * needs. It keeps the object passed to its constructor, and qG reads an Activity through that
 * object.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Keep;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LifecycleCallback
{
    protected final aa aMv;
    
    protected LifecycleCallback(final aa aMv) {
        this.aMv = aMv;
    }
    
    @Keep
    private static aa getChimeraLifecycleFragmentImpl(final Z z) {
        throw new IllegalStateException("Method not available in SDK.");
    }
    
    /**
     * Returns whatever aMv.re() returns; the field is final and set once by the constructor.
     */
    public final Activity qG() {
        return this.aMv.re();
    }
    
    public void a(final int n, final int n2, final Intent intent) {
    }
    
    public void t(final Bundle bundle) {
    }
    
    public void qH() {
    }
    
    public void u(final Bundle bundle) {
    }
    
    public void qI() {
    }
    
    public void zza() {
    }
    
    public void a(final String s, final FileDescriptor fileDescriptor, final PrintWriter printWriter, final String[] array) {
    }
}
