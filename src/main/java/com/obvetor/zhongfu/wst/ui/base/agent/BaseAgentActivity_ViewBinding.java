/*
 * Holds the bound screen until unbind clears it. @CallSuper makes every overriding binding call
 * this unbind too.
 */
package com.obvetor.zhongfu.wst.ui.base.agent;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

/**
 * Butterknife binding of {@link BaseAgentActivity}, the super class of its screens' generated
 * bindings. The base binds no views of its own; it only keeps the target so that unbinding
 * twice fails as in the screens' bindings.
 */
public class BaseAgentActivity_ViewBinding implements Unbinder {

    private BaseAgentActivity<?, ?> target;

    public BaseAgentActivity_ViewBinding(BaseAgentActivity<?, ?> target, View source) {
        this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws, so a screen unbound twice fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
