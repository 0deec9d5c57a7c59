// Stand-in for the Smaato SDK's Action1.
package com.smaato.sdk.core.flow;

public interface Action1<T> {
    void invoke(T value);
}
