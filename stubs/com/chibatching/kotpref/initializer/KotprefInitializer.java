// Stand-in for kotpref's "initializer" artifact, which the registry doesn't serve: at start
// (androidx.startup, from the manifest) it hands Kotpref the application context.
package com.chibatching.kotpref.initializer;

import android.content.Context;

import androidx.startup.Initializer;

import com.chibatching.kotpref.Kotpref;

import java.util.Collections;
import java.util.List;

public final class KotprefInitializer implements Initializer<Kotpref> {

    @Override
    public Kotpref create(Context context) {
        Kotpref.INSTANCE.init(context);
        return Kotpref.INSTANCE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
