/*
 * Connects Glide's startup to the app module GlideConfig. Glide builds this class and calls
 * applyOptions and registerComponents, which are passed straight to the single GlideConfig made in
 * the constructor. It also asks getRequestManagerFactory how to build request managers. No modules
 * are excluded, and whether manifest modules are parsed is decided by GlideConfig.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.jalnorel.sbr.http.glide.GlideConfig;
import com.jalnorel.sbr.http.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor would generate for GlideConfig (the processor is not run in
 * this build). Glide loads this class by name and delegates to the app's module.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideConfig appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideConfig();
        // context is not used here; the only side effect beyond creating GlideConfig is this log
        // line, written when Glide debug logging is enabled.
        if (Log.isLoggable("Glide", Log.DEBUG)) {
            Log.d("Glide", "Discovered AppGlideModule from annotation: com.jalnorel.sbr.http.glide.GlideConfig");
        }
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module is excluded from registration.
        return Collections.emptySet();
    }

    @Override
    @NonNull
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Every request manager Glide hands out becomes a GlideRequests; this package-private
        // method can only be overridden because the class sits in Glide's own package.
        return GlideRequests::new;
    }
}
