// Stand-in for the Smaato SDK's Lifecycle: keeps the observers added to it.
package com.smaato.sdk.core.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Lifecycle {
    public final List<Observer> observers = new CopyOnWriteArrayList<>();

    public interface Observer {
    }
}
