/*
 * Abstract Glide AppGlideModule that also declares abstract hooks for subclasses, such as view
 * lookup, path building, reflective instantiation, list processing, typeface handling and a
 * readiness check. Both Glide hooks are empty, so it registers no components and changes no
 * options. The static sharedCallback starts as null.
 */
package core.base;

import text.StringUtils;

import android.content.Context;
import android.graphics.Path;
import android.graphics.Typeface;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.Registry;

import com.bumptech.glide.module.AppGlideModule;

import support.CallbackHolder$1;

public abstract class ComponentBase extends AppGlideModule {
    public static CallbackHolder$1 sharedCallback = null;

    public abstract View findViewById(int i);

    public abstract Path createQuadPath(float f, float f2, float f3, float f4);

    public abstract void setMode(int i);

    /**
     * The interface check runs first. Reflection also marks an interface as abstract, so without
     * this order an interface would get the abstract-class message. Either case throws
     * UnsupportedOperationException naming the class.
     */
    public static void ensureInstantiable(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(StringUtils.newBuilder("Interface can't be instantiated! Interface name: ").append(cls.getName()).toString());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(StringUtils.newBuilder("Abstract class can't be instantiated! Class name: ").append(cls.getName()).toString());
        }
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
    }

    /**
     * It is declared to throw the reflection exceptions, so callers must handle a failure to
     * create the given class.
     */
    public abstract Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    public abstract List processList(List list, String str);

    public abstract void refresh();

    public abstract data.Entry resolveEntry(String str, String str2);

    public abstract void applyTypeface(Typeface typeface, boolean z);

    public abstract boolean isReady();
}
