// Stand-in for the Smaato SDK's DiRegistry: keeps the names of the modules registered with it.
package com.smaato.sdk.core.di;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DiRegistry {
    public final List<String> modules = new CopyOnWriteArrayList<>();

    public void register(String module) {
        modules.add(module);
    }
}
